/*
 * Shows the settings page for a one-to-one chat with one account. The page has the peer's avatar
 * and name, a message-notification switch, and rows to search or clear the history, file a
 * complaint about the user and start a group. startActivity passes the account as an extra, and
 * onCreate reads it before findViews binds the views, so every handler relies on that order.
 * onResume reloads the notify flag into the switch each time the page comes back. Contacts picked
 * from the create-group entry return through onActivityResult, which opens a single chat or
 * creates a team.
 */
package com.evdalia.wddgsocial.main.sessions.session.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.session.helper.MessageListPanelHelper;
import com.evdalia.wddgsocial.common.uikit.business.team.helper.TeamHelper;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.evdalia.wddgsocial.common.uikit.common.ui.dialog.EasyAlertDialog;
import com.evdalia.wddgsocial.common.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.evdalia.wddgsocial.common.uikit.common.ui.imageview.HeadImageView;
import com.evdalia.wddgsocial.common.uikit.common.ui.widget.SwitchButton;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.NetworkUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.sessions.model.params.UserInfoByImIdParams;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.session.search.SearchMessageActivity;
import com.evdalia.wddgsocial.main.sessions.team.TeamCreateHelper;
import com.evdalia.wddgsocial.main.trends.model.bean.ReportModel;
import com.evdalia.wddgsocial.main.trends.view.activity.ReportActivity;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;

public class MessageInfoActivity extends UI {

    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;
    private TextView mTvActionbarTitle;
    private ImageView mIvActionbar;
    /**
     * Read from EXTRA_ACCOUNT in onCreate and null if the caller left it out; every SDK and
     * network call on this page is keyed by it.
     */
    String account;
    private SwitchButton switchButton;
    private LinearLayout mLlSearchChatContentLayout;
    private LinearLayout mLlClearChatContentLayout;
    private LinearLayout mLlComplaintLayout;


    /**
     * Puts the peer account under EXTRA_ACCOUNT, which onCreate reads back.
     */
    public static void startActivity(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, MessageInfoActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_info_activity);

        mIvActionbar = (ImageView) findView(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findView(R.id.tv_action_bar_title);

        // The action bar arrow just closes the page.
        mIvActionbar.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        mTvActionbarTitle.setText(R.string.message_info);

        // Must be set before findViews, because the avatar load, name lookup and friend check
        // there all use it.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        findViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, not only on create, so the switch shows a notify setting changed
        // elsewhere while the page was paused; switchButton exists by now because findViews runs
        // in onCreate.
        updateSwitchBtn();
    }

    private void findViews() {
        // The avatar and name views sit inside the included user_layout, so the container is
        // looked up first; create_team_layout reuses the same child ids.
        HeadImageView headImageView = (HeadImageView) findViewById(R.id.user_layout).findViewById(R.id.imageViewHeader);
        TextView tvName = (TextView) findViewById(R.id.user_layout).findViewById(R.id.textViewName);

        headImageView.loadBuddyAvatar(account);
        tvName.setText(UserInfoHelper.getUserDisplayName(account));
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                openUserProfile();
            }
        });
        View createTeamLayout = findViewById(R.id.create_team_layout);
        TextView createTeamTitle = (TextView) createTeamLayout.findViewById(R.id.textViewName);
        // The create-team entry reuses the user row layout, with a blank title and the add-member
        // background on the header.
        createTeamTitle.setText("");
        HeadImageView createTeamHeader = (HeadImageView) createTeamLayout.findViewById(R.id.imageViewHeader);
        createTeamHeader.setBackgroundResource(R.drawable.nim_team_member_add_selector);
        createTeamHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                createTeamMsg();
            }
        });
        // The create-group entry shows only when the account is a friend; otherwise it is GONE and
        // takes no space.
        if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
            createTeamLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(createTeamLayout, View.VISIBLE);
        }else {
            createTeamLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(createTeamLayout, View.GONE);
        }

        TextView title = (TextView) findViewById(R.id.toggle_layout).findViewById(R.id.user_profile_title);
        title.setText(R.string.msg_notice);
        switchButton = (SwitchButton) findViewById(R.id.toggle_layout).findViewById(R.id.user_profile_toggle);
        // The listener field is set when the activity is built, so it is already non-null here.
        switchButton.setOnChangedListener(onChangedListener);
        mLlSearchChatContentLayout = (LinearLayout) findViewById(R.id.ll_message_info_search_chat_content_layout);
        mLlClearChatContentLayout = (LinearLayout) findViewById(R.id.ll_message_info_clear_chat_content_layout);
        mLlComplaintLayout = (LinearLayout) findViewById(R.id.ll_message_info_complaint_layout);
        initListener();
    }

    private void initListener() {
        mLlSearchChatContentLayout.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            SearchMessageActivity.start(this, account, SessionTypeEnum.P2P);
        });
        mLlClearChatContentLayout.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Clearing asks for confirmation first; cancel does nothing.
            EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(this, null, "确定要清空吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {

                }

                @Override
                public void doOkAction() {
                    NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P, false);
                    // After the SDK clears the stored P2P history, the message list panel is told,
                    // so a list open for this account drops its messages too.
                    MessageListPanelHelper.getInstance().notifyClearMessages(account);
                }
            });
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        });

        mLlComplaintLayout.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // A complaint first maps the IM account to the app's user through the backend. The
            // payload holds the stored device id, the stored latitude and longitude (defaults if
            // none are saved) and the account, as JSON.
            String userInfo = JsonUtil.toJson(new UserInfoByImIdParams(SpUtil.getString("androidId")
                    , SpUtil.getFloat("latitude", 31.35341f) + "", SpUtil.getFloat("longitude", 120.96689f) + "",
                    account));

            // The wrapper carries the stored user id (0 if none), the token ("" if none), the
            // payload, and a signature made from the wrapper's timestamp and the same payload
            // string, so both must use userInfo.
            BaseParams baseParams = BaseParams.createBasicParams();
            baseParams.setUid(SpUtil.getLong("userId", 0L));
            baseParams.setToken(SpUtil.getString("userToken", ""));
            baseParams.setData(userInfo);
            baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), userInfo));
            // The request is posted asynchronously and the answer comes back on the callback.
            queryUserByUserId("http://api.example/api/JJ_User/GetUserInfoByNeteaseId", JsonUtil.toJson(baseParams), new NetworkCallback() {
                @Override
                public void onSuccess(String json) {
                    // If parsing fails and gives null, or the request fails, nothing happens and
                    // the user sees no message.
                    UserInfoBean userInfoBean = JsonUtil.fromJson(json, UserInfoBean.class);
                    if (userInfoBean != null) {
                        LogUtils.log(userInfoBean.toString());
                        ReportModel reportModel = new ReportModel();
                        // The resolved user id fills both id fields of the report, with type 5 and
                        // position -1 passed to the report screen.
                        reportModel.setType(5);
                        reportModel.setDyId(userInfoBean.getUserId());
                        reportModel.setDyUserId(userInfoBean.getUserId());
                        Intent intent = new Intent(MessageInfoActivity.this, ReportActivity.class);
                        intent.putExtra("bean", reportModel);
                        intent.putExtra("position", -1);
                        intent.putExtra("title", "投诉");
                        startActivity(intent);
                    }

                }

                @Override
                public void onFail(String errMsg) {

                }
            });
        });
    }

    /**
     * A thin wrapper over NetworkHelper.postAsync that posts the JSON body to the given URL.
     */
    public void queryUserByUserId(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

    private void updateSwitchBtn() {
        // The friend service is the source of truth for the switch; the page keeps no flag of its
        // own.
        boolean needNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(account);
        switchButton.setCheck(needNotify);
    }

    /**
     * Each toggle is sent to the SDK, and the switch is put back whenever the change can't be
     * applied. For example, turning it on while offline gives checkState true, shows the
     * no-network toast, then setCheck(false) restores the old state without a request.
     */
    private SwitchButton.OnChangedListener onChangedListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View v, final boolean checkState) {
            if (!NetworkUtil.isNetAvailable(MessageInfoActivity.this)) {
                ToastUtil.shortShow(R.string.network_is_not_available);
                switchButton.setCheck(!checkState);
                return;
            }
            NIMClient.getService(FriendService.class).setMessageNotify(account, checkState).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (checkState) {
                        ToastUtil.shortShow("开启消息提醒成功");
                    } else {
                        ToastUtil.shortShow("关闭消息提醒成功");
                    }
                }

                @Override
                public void onFailed(int code) {
                    // Code 408 gets the same no-network message; any other code is shown raw.
                    if (code == 408) {
                        ToastUtil.shortShow(R.string.network_is_not_available);
                    } else {
                        ToastUtil.shortShow("on failed:" + code);
                    }
                    // Failure and exception both flip the switch back, because the server setting
                    // was left unchanged.
                    switchButton.setCheck(!checkState);
                }

                @Override
                public void onException(Throwable throwable) {
                    ToastUtil.shortShow("on failed:" + throwable);
                    switchButton.setCheck(!checkState);
                }
            });

        }
    };

    private void openUserProfile() {
        UserProfileActivity.start(this, account);
    }

    /**
     * Opens the contact selector with the peer account passed in the member list;
     * REQUEST_CODE_ADVANCED is the code onActivityResult matches.
     */
    private void createTeamMsg() {
        ArrayList<String> memberAccounts = new ArrayList<>();
        memberAccounts.add(account);
        NimUIKit.startContactSelector(MessageInfoActivity.this, TeamHelper.getCreateContactSelectOption(memberAccounts, 200), REQUEST_CODE_ADVANCED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        switch (requestCode) {
            case REQUEST_CODE_ADVANCED:

                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                // A null or empty RESULT_DATA list only shows a toast.
                if (selected == null || selected.isEmpty()) {
                    ToastUtil.shortShow("请选择至少一个联系人！");
                    return;
                }

                // One chosen contact opens a plain chat with that contact; two or more go to
                // createAdvancedTeam as the member list.
                if (selected.size() == 1) {
                    SessionHelper.startP2PSession(this, selected.get(0));
                } else {
                    TeamCreateHelper.createAdvancedTeam(this, selected);
                }

        }
    }


}
