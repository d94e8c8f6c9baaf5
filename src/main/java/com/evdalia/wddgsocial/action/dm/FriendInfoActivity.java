/*
 * Profile card for another user, opened through a router path or the two start helpers. In "bean"
 * mode the PersonalCard comes in the intent; in "id" mode it is fetched by searchUserByUserId and
 * drawn when it arrives. declareUsers then asks the server whether the user is blocked or
 * over-reported, and toggles the warning banner and action buttons. The buttons send a friend
 * request or open a text or audio-video session; logged-out users are routed to login instead. The
 * status request is registered under a key so onDestroy can cancel it.
 */
package com.evdalia.wddgsocial.action.dm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.app.base.commonutils.Utils;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.request.user.InReporterParam;
import com.evdalia.baselib.entity.response.user.IReporter;
import com.evdalia.baselib.entity.response.user.PersonalCard;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.RxApiManager;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.demo.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Registered under a router path so the screen can also be opened by path, not only through the
 * start helpers.
 */
@Route(path = "/app/friendInfo")
public class FriendInfoActivity extends BaseActivity {
    private WdToolBar wdToolBar;
    private ImageView ivHead;
    private TextView tvName, tvJinId, tvSex, tvMsg;
    private Button btAddFriend, btMsg, btAv;
    private Context context;
    /**
     * The card being shown, which is set from the intent extra or replaced when the ID lookup
     * returns.
     */
    private PersonalCard userInfoBean;
    private TextView tv_warning;
    private LinearLayout ll_warning_container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        setStatusWhite();

        context = this;

        initView();

        // A flag of "id" selects fetch-by-ID mode; any other flag, including none, reads a
        // serialized bean. An ID of 0 or a missing bean returns early, which leaves the views
        // empty and skips both the status check and the listeners.
        if ("id".equals(getIntent().getStringExtra("flag"))) {
            if (0 == getIntent().getLongExtra("id", 0)) {
                return;
            }
            searchUserByUserId("" + getIntent().getLongExtra("id", 0));

        } else {
            if (getIntent().getSerializableExtra("bean") == null) {
                return;
            }
            userInfoBean = (PersonalCard) getIntent().getSerializableExtra("bean");
            initData();
            declareUsers();
        }

        setListener();
    }

    /**
     * Sends the current user ID and a one-element list holding the shown user's ID. The reply
     * carries two lists: accounts that cannot be used and accounts reported over the limit.
     */
    private void declareUsers() {

        InReporterParam inReporterParam = new InReporterParam();
        inReporterParam.setUserid(UserHelper.getInstance(Utils.context).getUserId());
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(userInfoBean.getiUserID()));
        inReporterParam.setUserids(list);

        Subscription subscription = JinJinModelSet.getInstance()
                .getUserModelSet()
                .ifReportGreaterThanLimits(inReporterParam)
                .subscribe(new BaseSubscriber<IReporter>() {
                    @Override
                    public void onNextStep(IReporter result) {
                        // Both lists empty hides the warning. Otherwise the warning is shown, and
                        // any unusable entry disables all three buttons with the account-exception
                        // text. Report-only results keep the buttons enabled with the report text.
                        // For example, an empty unusable list with one reported ID gives a visible
                        // warning and working buttons.
                        if (result != null) {
                            if (result.getUserIsNotCanUse().size() == 0 && result.getIfReportGreaterThanLimits().size() == 0) {
                                ll_warning_container.setVisibility(View.GONE);
                                btAddFriend.setEnabled(true);
                                btMsg.setEnabled(true);
                            } else {
                                ll_warning_container.setVisibility(View.VISIBLE);
                                if (result.getUserIsNotCanUse().size() > 0) {//账号异常,不能聊天
                                    btAddFriend.setEnabled(false);
                                    btMsg.setEnabled(false);
                                    btAv.setEnabled(false);
                                    tv_warning.setText(R.string.account_exception);
                                } else {//被多次举报,能聊天
                                    btAddFriend.setEnabled(true);
                                    btMsg.setEnabled(true);
                                    btAv.setEnabled(true);
                                    tv_warning.setText(R.string.account_report);
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorStep(String s) {
                        // Only these two error codes trigger a toast and a logout through
                        // ModuleRouteService; any other error is ignored.
                        if ("2111".equals(s) || "2112".equals(s)) {
                            ToastUtil.showToast(context, "账号异常");
                            ModuleRouteService.logout(context);
                        }
                    }
                });

        // The key "ifReport" must match the one onDestroy cancels.
        RxApiManager.get().add("ifReport", subscription);
    }

    private void initView() {
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvJinId = (TextView) findViewById(R.id.tv_jin_id);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        btAddFriend = (Button) findViewById(R.id.bt_add_friend);
        btMsg = (Button) findViewById(R.id.bt_msg);
        btAv = (Button) findViewById(R.id.bt_av);
        ll_warning_container = (LinearLayout) findViewById(R.id.ll_warning_container);
        tv_warning = (TextView)findViewById(R.id.tv_warning);

        wdToolBar.setMyTitleContent("个人资料");
    }

    /**
     * A flag of "0" shows only the add-friend button; any other value shows the message and
     * audio-video buttons instead. For example, "1" hides the add-friend button.
     */
    private void initData() {
        if (userInfoBean.getFlag().equals("0")) {
            btAddFriend.setVisibility(View.VISIBLE);
            btMsg.setVisibility(View.GONE);
            btAv.setVisibility(View.GONE);
        } else {
            btAddFriend.setVisibility(View.GONE);
            btMsg.setVisibility(View.VISIBLE);
            btAv.setVisibility(View.VISIBLE);
        }
        // The default head image serves as both placeholder and error image, so a missing or
        // failed avatar still shows something.
        GlideApp.with(context)
                .load(userInfoBean.getvUserAvatar())
                .placeholder(R.drawable.user_head_def)
                .error(R.drawable.user_head_def)
                .into(ivHead);
        tvName.setText(userInfoBean.getvUserNickName());
        tvJinId.setText(userInfoBean.getiUserNo() + "");

        // Gender 0 maps to female and 1 to male; any other value shows the undisclosed label.
        if (userInfoBean.getiGender() == 0) {
            tvSex.setText("女");
        } else if (userInfoBean.getiGender() == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("保密");
        }

        tvMsg.setText(userInfoBean.getvPersonalitySignature());
    }

    private void setListener() {
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });

        btMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null user bean counts as logged in. The session is keyed by the mapping ID
                // from the synchronous user cache. Logged-out users go to the login route with
                // SINGLE_TOP, so a login screen already on top is reused.
                if (UserHelper.getInstance(context).getUserBean() != null) {
                        SessionHelper.startP2PSession(context,
                                UserConvertCenter.getInstance()
                                        .getUserInfoSynByUserId("" + userInfoBean.getiUserID())
                                        .getiMappingID());
                } else {
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                }
            }
        });

        btAv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check and mapping-ID lookup as the message button, but this opens an
                // audio-video session.
                if (UserHelper.getInstance(context).getUserBean() != null) {

                        SessionHelper.startP2PSessionAv(context,
                                UserConvertCenter.getInstance()
                                        .getUserInfoSynByUserId("" + userInfoBean.getiUserID())
                                        .getiMappingID());
                } else {
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                }
            }
        });
    }

    /**
     * Sends a friend application from the current user to the shown user. On success the button is
     * relabelled and made unclickable so the request cannot be repeated; on failure the server
     * message is toasted.
     */
    private void addFriend() {
        JinJinModelSet.getInstance()
                .getUserModelSet()
                .mkFriendApply("" + UserHelper.getInstance(context).getUserId(), "" + userInfoBean.getiUserID(), "")
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNextStep(String s) {
                        ToastUtil.showToast(context, "发送申请成功");

                        btAddFriend.setText("已发送好友请求");
                        btAddFriend.setClickable(false);
                    }

                    @Override
                    public void onErrorStep(String str) {
                        ToastUtil.showToast(context, str);
                    }
                });
    }

    /**
     * Passes the current user ID and the ID text to selectUserDetailsByIuserNo. The result
     * replaces userInfoBean, and initData redraws the card.
     */
    private void searchUserByUserId(String txt) {
        Subscription subscription = JinJinModelSet.getInstance()
                .getUserModelSet()
                .selectUserDetailsByIuserNo(String.valueOf(UserHelper.getInstance(context).getUserId()),
                        txt)
                .subscribe(new BaseSubscriber<PersonalCard>() {
                    @Override
                    public void onNextStep(PersonalCard personalCard) {
                        userInfoBean = personalCard;
                        initData();
                        declareUsers();
                    }

                    @Override
                    public void onErrorStep(String str) {
                        ToastUtil.showToast(context, str);
                    }
                });

        RxApiManager.get().add("searchUser", subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxApiManager.get().cancel("searchUser");
        // Cancels the status request registered under the same key in declareUsers.
        RxApiManager.get().cancel("ifReport");
    }

    /**
     * Opens the card in bean mode with an already loaded profile.
     */
    public static void start(Context fcontext, PersonalCard userInfoBean) {
        Intent intent = new Intent(fcontext, FriendInfoActivity.class);
        intent.putExtra("bean", userInfoBean);
        intent.putExtra("flag", "bean");
        fcontext.startActivity(intent);
    }

    /**
     * Opens the card in ID mode; an ID of 0 makes onCreate return without loading anything.
     */
    public static void start(Context fcontext, long jinjinID) {
        Intent intent = new Intent(fcontext, FriendInfoActivity.class);
        intent.putExtra("id", jinjinID);
        intent.putExtra("flag", "id");
        fcontext.startActivity(intent);
    }
}
