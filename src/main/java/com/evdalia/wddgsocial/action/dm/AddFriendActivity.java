/*
 * Screen for adding contacts: it shows the current user's number and QR image, and offers search,
 * a scanner and the user's own QR card. A scan result flows from onActivityResult into
 * decryptString, which asks the server to decode it. A leading 'P' routes the decoded text to
 * searchUserInfo. Any other leading character is treated as a group ID and checked against the
 * team member cache. Both paths end by opening a chat session or GroupAndFriendActivity, and all
 * network calls report back through BaseSubscriber callbacks.
 */
package com.evdalia.wddgsocial.action.dm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.commonutils.Utils;
import com.common.app.base.util.ToastUtil;
import com.google.zxing.activity.CaptureActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.response.user.FriendBean;
import com.evdalia.baselib.entity.response.user.SearchUserInfoBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.baselib.widget.dialog.ui.listener.OnBtnClickL;
import com.evdalia.baselib.widget.dialog.ui.widget.MaterialDialog;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.dynamic.GroupAndFriendActivity;
import com.evdalia.wddgsocial.action.login.LoginActivity;
import com.evdalia.wddgsocial.action.my.MyZxingActivity;
import com.evdalia.wddgsocial.demo.session.SessionHelper;
import com.evdalia.wddgsocial.util.LogInOutUtil;

import rx.Subscriber;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
    private WdToolBar wdToolBar;
    private ImageView iv_zxing;
    private TextView tv_search, tv_no;
    private RelativeLayout rel_scan_zxing;
    private LinearLayout ll_choose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        setStatusWhite();
        // initView must run before initData because initData writes into tv_no and iv_zxing, which
        // initView looks up.
        initView();
        initData();
    }

    private void initView() {
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("添加朋友");
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        tv_no = (TextView) findViewById(R.id.tv_no);
        iv_zxing = (ImageView) findViewById(R.id.iv_zxing);
        rel_scan_zxing = (RelativeLayout) findViewById(R.id.rel_scan_zxing);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
        // Only these three views route through the shared onClick switch; the toolbar's back
        // button has its own listener that finishes the screen.
        rel_scan_zxing.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ll_choose.setOnClickListener(this);
    }

    private void initData() {
        showMyZxing();
        showMyJinJinNo();
    }

    /**
     * Fills the my_jinjin_no string template with the current user's number, which is turned into
     * text first so the template's placeholder receives a string.
     */
    private void showMyJinJinNo() {
        UserBean userBean = UserHelper.getInstance(this).getUserBean();
        if (userBean == null || userBean.getUserinfo() == null) {
            return;
        }
        String tmp = getResources().getString(R.string.my_jinjin_no);
        String no = "" + UserHelper.getInstance(this).getUserBean().getUserinfo().getIuserno();
        no = String.format(tmp, no);
        tv_no.setText(no);
    }

    private void showMyZxing() {
        // The same crop-and-cache options are used in both branches below, and the network branch
        // builds its own copy.
        RequestOptions options =
            new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        // When the cached profile holds user info, its QR image URL is used directly. Otherwise
        // the server is asked for the user's own info, passing the current user ID as both
        // requester and target.
        if (UserHelper.getInstance(this).getUserBean() != null &&  UserHelper.getInstance(this).getUserBean().getUserinfo() != null) {
            String url = UserHelper.getInstance(this).getUserBean().getUserinfo().getVqrcode();
            // An empty URL leaves the image view unchanged.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).apply(options).into(iv_zxing);
            }
        } else {
            JinJinModelSet.getInstance()
                .getUserModelSet()
                .searchUserInfo(UserHelper.getInstance(Utils.context).getUserId(),
                    UserHelper.getInstance(Utils.context).getUserId())
                .subscribe(new BaseSubscriber<SearchUserInfoBean>() {
                    @Override
                    public void onNextStep(SearchUserInfoBean searchUserInfoBean) {
                        RequestOptions options =
                            new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(AddFriendActivity.this)
                            .load(searchUserInfoBean.getUsUserinfo().getVqrcode())
                            .apply(options)
                            .into(iv_zxing);
                    }

                    // Lookup errors are reported with a toast, and the QR image stays blank.
                    @Override
                    public void onErrorStep(String str) {
                        ToastUtil.showToast(AddFriendActivity.this, str);
                    }
                });
        }


    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1028 are handled. The scanned text is read
        // from the "qrcode_result" extra and sent to the server for decoding.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1028) {
                String result = data.getStringExtra("qrcode_result");
                decryptString(result);
            }
        }
    }

    /**
     * The server decodes the scanned text, and its first character selects the target. For
     * example, "P12345" goes to searchUserInfo("12345"), while "G678" is treated as group "678".
     * An empty result or a decode error does nothing.
     */
    private void decryptString(String decryptStr) {
        JinJinModelSet.getInstance()
            .getUserModelSet()
            .decryptString(decryptStr)
            .subscribe(new BaseSubscriber<String>() {
                @Override public void onNextStep(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        char ch = result.charAt(0);
                        if ('P' == ch) {//个人
                            searchUserInfo(result.substring(1));
                        } else {//群
                            final String groupId = result.substring(1);
                            // Looks up the current user's own membership record in the scanned
                            // group, using the account ID from getNeteaseID.
                            TeamDataCache.getInstance()
                                .fetchTeamMember(groupId,
                                    UserHelper.getInstance(AddFriendActivity.this)
                                        .getUserBean()
                                        .getNeteaseID(),
                                    new SimpleCallback<TeamMember>() {
                                @Override public void onResult(boolean success,
                                    TeamMember result, int code) {
                                    // If a member record is returned and marks the user as in the
                                    // team, the group chat opens. A null record, a non-member or a
                                    // failed lookup instead opens GroupAndFriendActivity in group
                                    // mode (true) with the group ID and no user info.
                                    if (result != null && result.isInTeam()) {
                                        if (result.isInTeam()) {
                                            SessionHelper.startTeamSession(
                                                AddFriendActivity.this, groupId);
                                        }
                                    } else {
                                        GroupAndFriendActivity.start(AddFriendActivity.this, true,
                                            groupId, null);
                                    }
                                }
                            });
                        }
                    }

                }

                @Override public void onErrorStep(String str) {

                }
            });
    }

    /**
     * friendID is parsed with Long.valueOf before the request is built, so non-numeric text throws
     * NumberFormatException here rather than reaching onErrorStep.
     */
    private void searchUserInfo(String friendID) {
        JinJinModelSet.getInstance()
            .getUserModelSet()
            .searchUserInfo(UserHelper.getInstance(Utils.context).getUserId(),
                Long.valueOf(friendID))
            .subscribe(new BaseSubscriber<SearchUserInfoBean>() {
                @Override public void onNextStep(SearchUserInfoBean searchUserInfoBean) {
                    if (searchUserInfoBean == null) {
                        return;
                    }
                    // Existing friends go straight to a one-to-one session keyed by their mapping
                    // ID. The synchronous cache lookup is tried first; on a cache miss the profile
                    // is loaded asynchronously and the session opens in the callback.
                    if (searchUserInfoBean.isIfFriend()) {//是本地好友,会话
                        if (UserConvertCenter.getInstance()
                            .getUserInfoSynByUserId("" + friendID) != null) {
                            SessionHelper.startP2PSession(AddFriendActivity.this,
                                UserConvertCenter.getInstance()
                                    .getUserInfoSynByUserId("" + friendID)
                                    .getiMappingID());
                        } else {
                            UserConvertCenter.getInstance()
                                .getUserInfoByUserId("" + friendID,
                                    new UserConvertCenter.OnLoadUserInfoSuccess() {
                                    @Override public void onLoadUserInfo(FriendBean userInfoBean) {
                                        SessionHelper.startP2PSession(AddFriendActivity.this,
                                            userInfoBean.getiMappingID());
                                    }
                                });
                        }

                    } else {//非好友,跳转名片展示界面
                        // For non-friends, the card screen opens in person mode (false) with the
                        // ID and the returned profile. Nothing happens if the reply carries no
                        // profile.
                        if (searchUserInfoBean.getUsUserinfo() != null) {
                            GroupAndFriendActivity.start(AddFriendActivity.this, false, friendID,
                                searchUserInfoBean.getUsUserinfo());
                        }

                    }
                }

                // Server errors are shown as a toast using the message text passed to onErrorStep.
                @Override public void onErrorStep(String str) {
                    ToastUtil.showToast(AddFriendActivity.this, str);
                }
            });
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handles the three views registered in initView: scan, search, and the user's own QR card.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_scan_zxing://扫码
                openZxing();
                break;
            case R.id.tv_search://跳到搜索界面
                SearchFriendActivity.start(AddFriendActivity.this);
                break;
            case R.id.ll_choose:
                // Logged-in users see their own QR card, but only when their profile is loaded.
                // Logged-out users are sent to LoginActivity with a true flag.
                boolean isLogin = LogInOutUtil.isUserLogin();
                if (isLogin) {
                    UserBean userBean = UserHelper.getInstance(this).getUserBean();
                    if (userBean != null && userBean.getUserinfo()!=null) {
                        MyZxingActivity.start(this, userBean.getUserinfo());
                    }

                } else {
                    LoginActivity.start(this, true);

                }

                break;
            default:
                break;
        }
    }

    /**
     * Requests a runtime permission through RxPermissions before scanning. If granted and logged
     * in, it launches the capture screen through its startActivityForResult helper. If granted but
     * logged out, it opens the login screen. A denial or a stream error shows the permission
     * dialog.
     */
    private void openZxing() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.CAMERA")
            .subscribe(new Subscriber<Boolean>() {

                // No action is needed on completion, because the single permission result is
                // handled in onNext.
                @Override public void onCompleted() {

                }

                @Override public void onError(Throwable e) {

                    showPermissionDialog();
                }

                @Override public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        if (LogInOutUtil.isUserLogin()) {
                            CaptureActivity.startActivityForResult(AddFriendActivity.this);
                        } else {
                            Intent i =
                                new Intent(AddFriendActivity.this, LoginActivity.class);
                            startActivity(i);
                        }
                    } else {
                        showPermissionDialog();
                    }

                }
            });
    }

    /**
     * Builds a two-button dialog with a title and explanatory message; both button handlers only
     * dismiss it.
     */
    private void showPermissionDialog() {
        final MaterialDialog dialog = (MaterialDialog) new MaterialDialog(this).title("权限申请")
            .content("在设置-应用-近近-权限中开启获取相机、存储权限，以正常使用近近功能")
            .btnNum(2)
            .btnText("取消")
            .btnText("去设置");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
