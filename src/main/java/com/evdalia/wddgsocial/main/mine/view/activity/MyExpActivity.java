/*
 * Shows the signed-in user's experience summary. initView binds the text views, initListener wires
 * the back arrow and a detail menu, and initData sends a signed request through MyExpController
 * and fills the views from the parsed LoadExpDataBean. The summary has a total, a rank and five
 * rows (sign-in, posts, likes, comments, invites), each with a value and a limit. A limit of "-1"
 * is shown as the unlimited label. An empty or unparsable response ends in a toast and leaves the
 * views unchanged, while a missing detail block still fills the total and rank.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.controller.MyExpController;
import com.evdalia.wddgsocial.main.mine.model.bean.LoadExpDataBean;

/**
 * 功能描述 我的经验 ActivityMyExpActivity.java
 */
public class MyExpActivity extends BaseActivity {

    /**
     * Created in initActivity and used by initData and the detail menu. initData needs
     * initActivity to have run first and initView to have bound the views before the callback
     * fires.
     */
    private MyExpController mMyExpController;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private TextView mTvActionbarTextMenu;
    private TextView mTvTotalValue;
    private TextView mTvRanking;
    private TextView mTvSignInValue;
    private TextView mTvSignInLimit;
    private TextView mTvTrendsValue;
    private TextView mTvTrendsLimit;
    private TextView mTvSupportValue;
    private TextView mTvSupportLimit;
    private TextView mTvCommentValue;
    private TextView mTvCommentLimit;
    private TextView mTvInviteNewUserValue;
    private TextView mTvInviteNewUserLimit;

    @Override
    public void initData() {
        // 从网络上获取用户的经验值详细记录
        showLoading();
        // The request carries an empty JSON object as its data.
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData("{}");

        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        // The sign covers the timestamp and the data read back from baseParams, so it always
        // matches the "{}" set above.
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), baseParams.getData());
        baseParams.setSign(sign);
        String paramsJson = JsonUtil.toJson(baseParams);

        // Both callbacks close the loading indicator before they do anything else.
        mMyExpController.getExpData("https://app.example/api/JJ_User/GetUserExpInfo", paramsJson, new NetworkCallback() {
            @Override
            public void onFail(String message) {
                closeLoading();
                // Failures show the callback's message string directly.
                ToastUtil.shortShow(message);
            }

            @Override
            public void onSuccess(String success) {
                closeLoading();
                // An empty body and a null parse result get different toasts, which tells "no
                // data" apart from "parse failed".
                if (!TextUtils.isEmpty(success)) {
                    LoadExpDataBean bean = JsonUtil.fromJson(success, LoadExpDataBean.class);
                    if (bean != null) {
                        // The total is the pre_my_exp prefix followed by the number, and the rank
                        // goes through String.valueOf.
                        mTvTotalValue.setText(getString(R.string.pre_my_exp) + bean.getUserExperienceNum());
                        mTvRanking.setText(String.valueOf(bean.getRank()));
                        LoadExpDataBean.ExpDetailBean expDetail = bean.getExpDetail();
                        if (expDetail != null) {
                            //首次登录当日
                            if (TextUtils.isEmpty(expDetail.getFirstLoginDay())) {
                                mTvSignInValue.setText(R.string.def_string);
                            } else {
                                mTvSignInValue.setText(expDetail.getFirstLoginDay());
                            }
                            // Sign-in and post limits are strings. Empty shows def_string, "-1"
                            // shows the unlimited label, and any other value is shown as is, so
                            // "5" shows 5.
                            String firstLoginDayLimit = expDetail.getFirstLoginDayLimit();
                            if (TextUtils.isEmpty(firstLoginDayLimit)) {
                                mTvSignInLimit.setText(R.string.def_string);
                            } else {
                                String signInLimit = "-1".equals(firstLoginDayLimit) ? "不限制" : expDetail.getFirstLoginDayLimit();
                                mTvSignInLimit.setText(signInLimit);
                            }
                            String pubContent = expDetail.getPubContent();
                            if (TextUtils.isEmpty(pubContent)) {
                                mTvTrendsValue.setText(R.string.def_string);
                            } else {
                                mTvTrendsValue.setText(pubContent);
                            }
                            String pubContentLimit = expDetail.getPubContentLimit();
                            if (TextUtils.isEmpty(pubContentLimit)) {
                                mTvTrendsLimit.setText(R.string.def_string);
                            } else {
                                String trendsLimit = "-1".equals(pubContentLimit) ? "不限制" : expDetail.getPubContentLimit();
                                mTvTrendsLimit.setText(trendsLimit);
                            }
                            // The like, comment and invite rows have no empty check. Their values
                            // go through String.valueOf, and only their limits get the "-1"
                            // comparison.
                            String support = String.valueOf(expDetail.getLike());
                            mTvSupportValue.setText(support);
                            String supportLimit = "-1".equals(expDetail.getLikeLimit()) ? "不限制" : String.valueOf(expDetail.getLikeLimit());
                            mTvSupportLimit.setText(supportLimit);
                            String comment = String.valueOf(expDetail.getComment());
                            mTvCommentValue.setText(comment);
                            String commentLimit = "-1".equals(expDetail.getCommentLimit()) ? "不限制" : String.valueOf(expDetail.getCommentLimit());
                            mTvCommentLimit.setText(commentLimit);
                            String inviteNewUser = String.valueOf(expDetail.getInviteUser());
                            mTvInviteNewUserValue.setText(inviteNewUser);
                            String newUserLimit = "-1".equals(expDetail.getInviteUserLimit()) ? "不限制" : String.valueOf(expDetail.getInviteUserLimit());
                            mTvInviteNewUserLimit.setText(newUserLimit);
                        } else {
                            // When the detail block is missing, the total and rank set above stay
                            // on screen alongside this toast.
                            ToastUtil.shortShow("没有数据");
                        }
                    } else {
                        ToastUtil.shortShow("数据解析异常");
                    }
                } else {
                    ToastUtil.shortShow("没有数据");
                }
            }
        });


    }

    @Override
    protected void initListener() {
        // The back arrow closes the screen unless the quick-repeat check returns true.
        mIvActionbar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            finish();
        });
        mTvActionbarTitle.setText(R.string.my_exp);
        mTvActionbarTextMenu.setText(R.string.detail);
        // The text menu, labelled detail, opens the experience detail page. Its quick-repeat guard
        // runs inside enterExpDetailPage, not in this lambda.
        mTvActionbarTextMenu.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            enterExpDetailPage();
        });
    }

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        mTvActionbarTextMenu = findViewById(R.id.tv_action_bar_text_menu);
        mTvTotalValue = findViewById(R.id.tv_my_exp_total_value);
        mTvRanking = findViewById(R.id.tv_my_exp_ranking);
        mTvSignInValue = findViewById(R.id.tv_my_exp_sign_in_value);
        mTvSignInLimit = findViewById(R.id.tv_my_exp_sign_in_limit);
        mTvTrendsValue = findViewById(R.id.tv_my_exp_trends_value);
        mTvTrendsLimit = findViewById(R.id.tv_my_exp_trends_limit);
        mTvSupportValue = findViewById(R.id.tv_my_exp_support_value);
        mTvSupportLimit = findViewById(R.id.tv_my_exp_support_limit);
        mTvCommentValue = findViewById(R.id.tv_my_exp_comment_value);
        mTvCommentLimit = findViewById(R.id.tv_my_exp_comment_limit);
        mTvInviteNewUserValue = findViewById(R.id.tv_my_exp_invite_new_user_value);
        mTvInviteNewUserLimit = findViewById(R.id.tv_my_exp_invite_new_user_limit);
    }

    @Override
    public void initActivity() {
        mMyExpController = new MyExpController(this);
    }

    private void enterExpDetailPage() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The controller receives this activity as the context for opening the detail page.
        mMyExpController.enterExpDetail(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_exp;
    }

    @Override
    public boolean refreshData() {
        return false;
    }
}
