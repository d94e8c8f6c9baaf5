/*
 * Lets the user choose a recent chat session, or freshly selected contacts, as the target for
 * sharing content passed in through the "shareType" and "shareData" intent extras. initActivity
 * must run before initView, because it creates the loadedRecent list that the adapter wraps.
 * initView must run before initListener, because it builds the adapter. getData asks the NIM
 * message service for recent contacts and refills that shared list in place. Tapping a row, or
 * returning from the contact selector with at least one account, opens the MyDialog share dialog.
 */
package com.evdalia.wddgsocial.main.sessions.contact.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.evdalia.wddgsocial.common.uikit.business.team.helper.TeamHelper;
import com.evdalia.wddgsocial.main.sessions.session.adapter.SelectRecentSessionAdapter;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectRecentSessionActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_create_session;
    private RecyclerView rv;
    private ImageView iv_action_bar;
    private TextView tv_action_bar_title;
    private SelectRecentSessionAdapter adapter;
    /**
     * The adapter holds this same list object, so getData clears and refills it instead of
     * replacing it.
     */
    private List<RecentContact> loadedRecent;
    private String shareType;
    private String shareData,intentData;
    /**
     * The recent contact tapped last, passed to the dialog as the share target.
     */
    private RecentContact contact;
    /**
     * Account IDs and display names returned by the contact selector; both stay null until a
     * selection comes back.
     */
    private ArrayList<String> mListContact,userName;

    @Override
    public void initData() {
        getData();
    }

    /**
     * 加载最近联系人
     */
    private void getData() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // On a failed query or a null result, the rows already loaded are left unchanged.
                if(code == ResponseCode.RES_SUCCESS && recents != null) {
                    loadedRecent.clear();
                    loadedRecent.addAll(recents);
                    // If no adapter has been built yet, the list is still filled but no refresh is
                    // requested.
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_recent_session;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    protected void initListener() {
        iv_action_bar.setOnClickListener(this);
        tv_create_session.setOnClickListener(this);
        adapter.setOnAdapterItemClickListener(new SelectRecentSessionAdapter.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes loadedRecent directly, which lines up because the adapter
                // was built on this same list.
                contact = loadedRecent.get(position);
                // Passes mListContact alongside the tapped contact; it is still null unless a
                // contact selection returned earlier.
                MyDialog.sendCustomMsgDialog(SelectRecentSessionActivity.this, mListContact, null,contact, shareType, shareData);
            }
        });
    }

    @Override
    public void initView() {
        tv_create_session = (TextView)findViewById(R.id.tv_create_session);
        rv = findViewById(R.id.rv_show_recent_session);
        iv_action_bar = findViewById(R.id.iv_action_bar);
        tv_action_bar_title = findViewById(R.id.tv_action_bar_title);
        // The title text means "Select".
        tv_action_bar_title.setText("选择");
        // Depends on loadedRecent already being created in initActivity.
        adapter = new SelectRecentSessionAdapter(this,loadedRecent);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(adapter);
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        shareType = intent.getStringExtra("shareType");
        shareData = intent.getStringExtra("shareData");
        loadedRecent = new ArrayList<>();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Analytics click hook, called before the view-specific handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_action_bar:
                finish();
                break;
            case R.id.tv_create_session:
                // Starts from an empty preselection and requires at least one contact, but still
                // allows confirming with nothing selected.
                ContactSelectActivity.Option option = TeamHelper.getContactSelectOption(new ArrayList<>());
                option.minSelectNum = 1;
                option.minSelectedTip = NimUIKit.getContext().getString(R.string.reach_team_member_capacity,option.minSelectNum);
                option.allowSelectEmpty = true;
                option.alreadySelectedAccounts = null;
                // Request code 101 is the one onActivityResult checks for.
                NimUIKit.startContactSelector(this, option, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 101 is handled; a cancel or any other request is
        // ignored.
        if(resultCode==RESULT_OK&&requestCode==101){
            mListContact = data.getStringArrayListExtra("RESULT_DATA");
            userName =  data.getStringArrayListExtra("result_name");
            // The dialog opens only when at least one account was chosen.
            if (!mListContact.isEmpty() && mListContact.size() > 0) {
                showWindowView(mListContact,userName);

            }
        }
    }

    /**
     * Shares to the chosen accounts with their names and passes no single recent contact.
     */
    private void showWindowView(ArrayList<String> listAccount,ArrayList<String> userName){
        //弹出分享对话框
        MyDialog.sendCustomMsgDialog(this, listAccount, userName,null, shareType, shareData);
    }

}
