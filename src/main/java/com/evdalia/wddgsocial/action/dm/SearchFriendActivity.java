/*
 * A screen for finding another user by the number typed into the toolbar's search view. Each
 * keystroke refreshes a prompt row that shows the typed text. Tapping that row shows a loading
 * dialog and sends the query to a phone lookup or an ID lookup, chosen by its length. The result
 * toggles the not-found label and opens FriendInfoActivity, except when the found card is the
 * signed-in user.
 */
package com.evdalia.wddgsocial.action.dm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.base.commonutils.Utils;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.response.user.PersonalCard;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

public class SearchFriendActivity extends BaseActivity implements View.OnClickListener, SearchView.OnQueryTextListener {

    private WdToolBar wdToolBar;
    private LinearLayout ll_search;
    private FrameLayout fmt_search;

    private TextView tv_search;
    private TextView tv_not_exist;

    private SearchView searchView;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        context = this;
        setStatusWhite(Color.parseColor("#fff0f0f0"));
        initView();
    }

    private void initView() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFriendActivity.this.finish();
            }
        });
        ll_search = findViewById(R.id.ll_search);
        fmt_search = findViewById(R.id.fmt_search);
        tv_search = findViewById(R.id.tv_search);
        tv_not_exist = findViewById(R.id.tv_not_exist);
        // The view is expanded and limited to digits, and its submit button is turned off, so a
        // search only starts from a tap on fmt_search.
        searchView = wdToolBar.getSearchView();
        searchView.setQueryHint("近近号/手机号");
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        searchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Posted 100 ms later so it runs after the expansion calls above have taken effect,
        // leaving focus on fmt_search rather than the search view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.clearFocus();
                fmt_search.requestFocus();
            }
        }, 100);
        fmt_search.setOnClickListener(this);
    }

    /**
     * Plain launcher that puts no extras on the intent, so the screen always opens with an empty
     * query.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fmt_search:
                // The query is read when the row is tapped, not as it is typed. The dialog opens
                // here and is dismissed by whichever lookup callback fires.
                String txt = searchView.getQuery().toString();
                showNoMessageDialog();
                searchUserInfo(txt);
                break;
        }
    }

    private void searchUserInfo(String txt) {
        // An empty query starts no lookup. Length alone picks the lookup: an 11-digit entry such
        // as 13800000000 goes to the phone search, while 12345 goes to the ID search.
        if (!TextUtils.isEmpty(txt)) {
            if (txt.length() > 10) {
                searchUserByPhone(txt);
            } else {
                searchUserByUserId(txt);
            }
        }
    }

    /**
     * Flag "0" is checked against the signed-in user's ID, and a match gets a toast refusing to
     * add oneself. Flag "1" opens the details page with no self check. A null card or any other
     * flag does nothing.
     */
    private void dealPersonalCard(PersonalCard personalCard) {
        if (personalCard != null) {
            if ("0".equals(personalCard.getFlag())) {
                /*安全判定*/
                long userId = UserHelper.getInstance(Utils.context).getUserId();
                if (userId == personalCard.getiUserID()) {
                    ToastUtil.showToast(context, "不能加自己为好友哦~");
                } else {
                    FriendInfoActivity.start(context, personalCard);
                }
            } else if ("1".equals(personalCard.getFlag())) {
                //跳转用户详情页面
                FriendInfoActivity.start(context, personalCard);
            }
        }
    }

    private void searchUserByUserId(String txt) {
        // Sends the signed-in user's ID as a string along with the typed text. Both callbacks
        // dismiss the dialog before anything else.
        JinJinModelSet.getInstance().getUserModelSet().selectUserDetailsByIuserNo(String.valueOf(UserHelper.getInstance(Utils.context).getUserId()), txt).subscribe(new BaseSubscriber<PersonalCard>() {
            @Override
            public void onNextStep(PersonalCard personalCard) {
                dismissNoMessageDialog();
                if (null == personalCard) {
                    // INVISIBLE rather than GONE keeps each label's space, so swapping the prompt
                    // and the not-found label does not shift the row.
                    tv_not_exist.setVisibility(View.VISIBLE);
                    tv_search.setVisibility(View.INVISIBLE);
                } else {
                    tv_not_exist.setVisibility(View.INVISIBLE);
                    tv_search.setVisibility(View.VISIBLE);
                }
                dealPersonalCard(personalCard);
            }

            @Override
            public void onErrorStep(String message) {
                dismissNoMessageDialog();
                ToastUtil.showToast(SearchFriendActivity.this, message);
            }
        });
    }

    /**
     * Same flow as searchUserByUserId, except for the model call that looks the text up as a phone
     * number.
     */
    private void searchUserByPhone(String txt) {
        JinJinModelSet.getInstance().getUserModelSet().selectUserDetailsByPhone(String.valueOf(UserHelper.getInstance(Utils.context).getUserId()), txt).subscribe(new BaseSubscriber<PersonalCard>() {
            @Override
            public void onNextStep(PersonalCard personalCard) {
                dismissNoMessageDialog();
                if (null == personalCard) {
                    tv_not_exist.setVisibility(View.VISIBLE);
                    tv_search.setVisibility(View.INVISIBLE);
                } else {
                    tv_not_exist.setVisibility(View.INVISIBLE);
                    tv_search.setVisibility(View.VISIBLE);
                }
                dealPersonalCard(personalCard);
            }

            @Override
            public void onErrorStep(String message) {
                dismissNoMessageDialog();
                ToastUtil.showToast(SearchFriendActivity.this, message);
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the view's default handling. The disabled submit button
        // means the search starts from the row tap instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text hides the whole prompt row. Any new text shows the prompt again and
        // hides a not-found label left by the previous search.
        if (TextUtils.isEmpty(newText)) {
            ll_search.setVisibility(View.GONE);
        } else {
            ll_search.setVisibility(View.VISIBLE);
            tv_search.setVisibility(View.VISIBLE);
            if (tv_not_exist.getVisibility() == View.VISIBLE) {
                tv_not_exist.setVisibility(View.INVISIBLE);
            }
            // search_no is used as a format string filled with the typed text, then parsed as HTML
            // so the resource can style the inserted query.
            String tmp = getResources().getString(R.string.search_no);
            String text = String.format(tmp, newText);
            tv_search.setText(Html.fromHtml(text));
        }
        // Returning true reports the change as handled by this listener.
        return true;
    }
}
