/*
 * Shows a small profile card for either a group or a single user and offers one button to join the
 * group or add the friend. start packs the mode flag, the target id and an optional user bean into
 * the intent, and onCreate reads them back. In group mode the name and icon come from an
 * asynchronous team lookup by id. In user mode they come from the passed bean, and a report check
 * may disable the button and show a warning. A successful join or add opens MainActivity with a
 * marker extra named after the action.
 */
package com.evdalia.wddgsocial.action.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.commonutils.Utils;
import com.common.app.base.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.request.chat.AddGroupRequestBean;
import com.evdalia.baselib.entity.request.user.InReporterParam;
import com.evdalia.baselib.entity.response.user.IReporter;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupAndFriendActivity extends BaseActivity {

    private WdToolBar wdToolBar;
    private RoundedImageView riv_portrait;
    private TextView tv_name;
    private TextView tv_person_count;
    private TextView tv_group_friend;
    private TextView tv_add;
    private LinearLayout ll_warning_container;
    private TextView tv_warning;


    private UserInfoBean mUserInfoBean;
    /**
     * Chosen once from the intent; every later branch, including the button's click handler,
     * depends on it.
     */
    private boolean isGroup;
    /**
     * Holds the group id in group mode and the other user's id in friend mode.
     */
    private String mFriendID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("bean");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        mFriendID = getIntent().getStringExtra("friendID");
        // Only friend mode needs the bean, so a missing bean closes the screen there, while group
        // mode goes on with a null bean.
        if (!isGroup) {
            if (mUserInfoBean == null) {
                finish();
                return;
            }
        }

        // The layout must be set before initView and initData, because both look up views by id.
        setContentView(R.layout.activity_group_and_friend);
        setStatusWhite();
        initView();
        initData();
    }


    private void initView() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        riv_portrait = findViewById(R.id.riv_portrait);
        tv_name = findViewById(R.id.tv_name);
        tv_person_count = findViewById(R.id.tv_person_count);
        tv_group_friend = findViewById(R.id.tv_group_friend);
        tv_add = findViewById(R.id.tv_add);

        wdToolBar.setMyTitleContent("");
        wdToolBar.setLeftButtonIcon(R.drawable.close_gery);

        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        if (isGroup) {
            tv_add.setText("加入群聊");
            tv_person_count.setVisibility(View.VISIBLE);

            // The team query is asynchronous, so the name and icon fill in later, after the screen
            // is already shown.
            NIMClient.getService(TeamService.class).queryTeam(mFriendID).setCallback(new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team team, Throwable exception) {
                    // Only result code 200 updates the card, and only when a team object came
                    // back; any other code leaves the placeholder and is logged.
                    if (code == ResponseCode.RES_SUCCESS) {
                        if (team != null) {
                            String icon = (team.getIcon());
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.touxiang_icon)
                                    .error(R.drawable.touxiang_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(GroupAndFriendActivity.this).load(icon).apply(options).into(riv_portrait);
                            tv_name.setText(team.getName());
                        }

                    } else {
                        LogUtil.e("TEAM_CACHE", "fetchTeamById failed, code=" + code);
                    }

                    // An exception is logged on its own, whatever the result code was.
                    if (exception != null) {
                        LogUtil.e("TEAM_CACHE", "fetchTeamById throw exception, e=" + exception.getMessage());
                    }
                }
            });

        } else {
            // The warning views are looked up only in friend mode, so declareUsers, which uses
            // them, must be called only from this branch.
            ll_warning_container = findViewById(R.id.ll_warning_container);
            tv_warning = findViewById(R.id.tv_warning);
            declareUsers();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.touxiang_icon)
                    .error(R.drawable.touxiang_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // mUserInfoBean is non-null here, because onCreate closed the screen in friend mode
            // when it was missing.
            Glide.with(this).load(mUserInfoBean.getVuseravatar()).apply(options).into(riv_portrait);
            tv_name.setText(mUserInfoBean.getVusernickname());
            tv_add.setText("加好友");
        }

        // One button serves both modes; the mode is checked when the button is clicked.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGroup) {
                    directMakeGroup();
                } else {
                    directMakeFriend();
                }

            }
        });
    }

    /**
     * 检测该用户是否异常或被举报过多
     */
    private void declareUsers() {
        // The request carries the current user's id and a one-element list holding the viewed
        // user's id.
        InReporterParam inReporterParam = new InReporterParam();
        inReporterParam.setUserid(UserHelper.getInstance(Utils.context).getUserId());
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(mFriendID));
        inReporterParam.setUserids(list);
        JinJinModelSet.getInstance().getUserModelSet().ifReportGreaterThanLimits(inReporterParam)
                .subscribe(new BaseSubscriber<IReporter>() {
                    @Override
                    public void onNextStep(IReporter o) {
                        if (o != null) {
                            // Both lists empty hides the warning and enables the button. Any
                            // unusable account disables the button and shows the account-exception
                            // text. Reports alone show the report warning but keep the button
                            // enabled. A null response leaves the screen as it was.
                            if (o.getUserIsNotCanUse().size() == 0 && o.getIfReportGreaterThanLimits().size() == 0) {
                                ll_warning_container.setVisibility(View.GONE);
                                tv_add.setEnabled(true);
                            } else {
                                ll_warning_container.setVisibility(View.VISIBLE);
                                if (o.getUserIsNotCanUse().size() > 0) {
                                    tv_add.setEnabled(false);
                                    tv_warning.setText(R.string.account_exception);
                                } else {
                                    tv_add.setEnabled(true);
                                    tv_warning.setText(R.string.account_report);
                                }
                            }
                        }


                    }

                    @Override
                    public void onErrorStep(String errorCode) {
                        // Only these two error codes show a toast and log the user out; all other
                        // errors are ignored.
                        if ("2111".equals(errorCode) || "2112".equals(errorCode)) {
                            ToastUtil.showToast(GroupAndFriendActivity.this, "账号异常");
                            ModuleRouteService.logout(GroupAndFriendActivity.this);
                        }

                    }
                });
    }

    private void directMakeFriend() {
        // The current user's id is sent as a string together with the target id.
        JinJinModelSet.getInstance().getUserModelSet().directMakeFriend(String.valueOf(UserHelper.getInstance(Utils.context).getUserId()),
                mFriendID)
                .subscribe(new BaseSubscriber<UserInfoBean>() {
                    @Override
                    public void onNextStep(UserInfoBean userInfoBean) {
                        // On success the local friend list is refreshed before MainActivity is
                        // opened.
                        UserConvertCenter.getInstance().refreshFriendList();
                        Intent intent = new Intent(GroupAndFriendActivity.this, MainActivity.class);
                        // The extra's key and value are the same marker text, which MainActivity
                        // can check to learn how it was reached.
                        intent.putExtra("directMakeFriend", "directMakeFriend");
                        MainActivity.start(GroupAndFriendActivity.this, intent);
                    }

                    @Override
                    public void onErrorStep(String s) {
                        LogUtil.e("GroupAndFriendActivity", "directMakeFriend failed, error=" + s);
                        ToastUtil.showToast(GroupAndFriendActivity.this, "添加好友失败");
                    }
                });
    }

    /**
     * The extra keys here must match the ones onCreate reads; bean may be null when isGroup is
     * true.
     */
    public static void start(Context context, boolean isGroup, String friendID, UserInfoBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, GroupAndFriendActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("friendID", friendID);
        context.startActivity(intent);
    }

    private void directMakeGroup() {
        AddGroupRequestBean addGroupRequestBean = new AddGroupRequestBean();
        // The join request carries the group id, the current user's Netease id and the user id as
        // a string.
        addGroupRequestBean.setIgroupid(mFriendID);
        addGroupRequestBean.setImappingid(UserHelper.getInstance(this).getUserBean().getNeteaseID());
        addGroupRequestBean.setIuserid(UserHelper.getInstance(this).getUserId() + "");
        JinJinModelSet.getInstance().getChatModelSet()
                .addInGroupQRecode(addGroupRequestBean)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNextStep(String str) {
                        LogUtil.e("TEAM_CACHE", "fetchTeamById failed, code=");
                        Intent intent = new Intent(GroupAndFriendActivity.this, MainActivity.class);
                        // As with adding a friend, success opens MainActivity with a marker extra,
                        // here for joining a group.
                        intent.putExtra("directMakeGroup", "directMakeGroup");
                        MainActivity.start(GroupAndFriendActivity.this, intent);
                    }

                    @Override
                    public void onErrorStep(String s) {
                        LogUtil.e("GroupAndFriendActivity", "directMakeGroup failed, error=" + s);
                        ToastUtil.showToast(GroupAndFriendActivity.this, "加入群聊失败");
                    }
                });
    }
}
