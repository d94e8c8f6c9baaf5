/*
 * Builds the current user's QR code screen. initData posts a signed request whose payload comes
 * from values saved in SpUtil; on success it fills the nickname, number, gender icon, avatar and
 * QR image, then writes the reply's fields back to SpUtil. On failure it offers a retry dialog. A
 * TeamShareBean assembled in initView from the stored values feeds two of the click paths: picking
 * a recent session, or showing the clipboard dialog. The share button opens a share dialog whose
 * UMShareListener callbacks toggle the loading indicator. initData needs mMyQrcodeController from
 * initActivity and the views from initView to exist before its callback runs.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.controller.MyQrcodeController;
import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.mine.model.params.UserInfoParams;
import com.evdalia.wddgsocial.main.sessions.contact.activity.SelectRecentSessionActivity;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

/**
 * 我的二维码页面
 */

public class MyQrcodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private ImageView mIvAvatar;
    private TextView mTvNickName;
    private ImageView mIvGender;
    private ImageView mIvQrcode;
    private Button mBtnShare;
    private MyQrcodeController mMyQrcodeController;
    private LinearLayout llShareLayout;
    private TextView tvJinNo;
    private TextView tv_jin_friend;
    private TextView tv_share_pwd;
    /**
     * Built once in initView from stored values, so it reflects SpUtil at that moment, not the
     * values initData saves later; the password click also mutates it.
     */
    private TeamShareBean bean;
    @Override
    public int getLayout() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initData() {
        // Every path closes this again: both network callbacks call closeLoading, and so does
        // onResume.
        showLoading();
        //网络请求
        UserInfoParams params = new UserInfoParams(SpUtil.getString("androidId"), "", SpUtil.getFloat("latitude", 31.35341f) + "", SpUtil.getFloat("longitude",
                120.96689f) + "", SpUtil.getString("phoneNumber"), SpUtil.getLong("userId"), SpUtil.getLong("userNo"));
        String jsonStr = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        // Without a stored login these fall back to uid 0 and an empty token.
        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(jsonStr);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), jsonStr));
        String json = JsonUtil.toJson(baseParams);
        String url = "https://api.example/api/JJ_User/GetUserInfoByCondition";
        mMyQrcodeController.loadUserInfo(url, json, new NetworkCallback() {
            @Override
            public void onFail(String error) {
                closeLoading();
                // The retry dialog reruns initData, so each failure can start a fresh request.
                showRetryDialog();
            }

            @Override
            public void onSuccess(String data) {
                closeLoading();
                UserInfoBean userInfo = JsonUtil.fromJson(data, UserInfoBean.class);
                // A reply that parses but carries userNo 0 is treated like a failed load, and
                // nothing is shown or saved.
                if (userInfo == null || userInfo.getUserNo() == 0) {
                    showRetryDialog();
                    return;
                }
                // String.valueOf renders a null nickname as the text "null" instead of throwing.
                mTvNickName.setText(String.valueOf(userInfo.getNickName()));
                tvJinNo.setText("近近号："+userInfo.getUserNo());

                // Only gender 1 selects the male icon; 0, 2 or any other value shows the female
                // icon.
                mIvGender.setImageResource(userInfo.getGender() == 1 ? R.mipmap.icon_mine_gender_male : R.mipmap.icon_mine_gender_female);
                GlideUtil.loadWebPictureCircle(mActivity, userInfo.getUserAvatar(), mIvAvatar);
                GlideUtil.loadWebPicture(mActivity, userInfo.getQrCode(), mIvQrcode);

                //保存用户信息
                SpUtil.saveLong("userId", userInfo.getUserId());
                SpUtil.saveString("phoneNumber", userInfo.getMobile());
                SpUtil.saveLong("userNo", userInfo.getUserNo());
                SpUtil.saveString("userAvatar", userInfo.getUserAvatar());
                SpUtil.saveString("userQrcode", userInfo.getQrCode());
                SpUtil.saveString("imId", userInfo.getImId());
                SpUtil.saveString("imToken", userInfo.getImToken());
                SpUtil.saveString("userNickName", userInfo.getNickName());
                SpUtil.saveInt("bizType", userInfo.getBizType());
                SpUtil.saveInt("userType", userInfo.getUserType());
                SpUtil.saveInt("gender", userInfo.getGender());
            }
        });
    }

    @Override
    protected void initListener() {
        mBtnShare.setOnClickListener(this);
        tv_jin_friend.setOnClickListener(this);
        tv_share_pwd.setOnClickListener(this);
        mIvActionbar.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mIvAvatar = (ImageView) findViewById(R.id.iv_my_qrcode_avatar);
        mTvNickName = (TextView) findViewById(R.id.tv_my_qrcode_nick_name);
        mIvGender = (ImageView) findViewById(R.id.iv_my_qrcode_gender);
        mIvQrcode = (ImageView) findViewById(R.id.iv_my_qrcode_qrcode);
        mBtnShare = (Button) findViewById(R.id.btn_my_qrcode_share);
        llShareLayout = (LinearLayout)findViewById(R.id.ll_share_layout);
        tvJinNo = (TextView) findViewById(R.id.tv_jin_no);
        tv_jin_friend = (TextView) findViewById(R.id.tv_jin_friend);
        tv_share_pwd = (TextView) findViewById(R.id.tv_share_pwd);
        mTvActionbarTitle.setText(R.string.my_qrcode);
        bean = new TeamShareBean();
        bean.setShareName(SpUtil.getString("userNickName"));
        bean.setShareHeadUrl(SpUtil.getString("userAvatar"));
        bean.setShareId(SpUtil.getString("imId"));
        // The same "12" is sent again as the shareType extra in shareJinFriend.
        bean.setShareType("12");
        // String concatenation turns the stored long into text, for example 123 becomes "123".
        bean.setUserId(""+ SpUtil.getLong("userId"));
        bean.setUserNo(""+ SpUtil.getLong("userNo"));
    }

    @Override
    public void initActivity() {
        mMyQrcodeController = new MyQrcodeController(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the instrumentation agent before the view id is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_action_bar:
                finish();
                break;
            case R.id.btn_my_qrcode_share:
                MyDialog.showShareDialog(this, llShareLayout,shareListener);
                break;
            case R.id.tv_jin_friend:
                shareJinFriend(bean);
                break;
            case R.id.tv_share_pwd:
                // The text stays on the shared bean, so a later "friend" share serializes it too.
                bean.setTextContent("【口令】这是分享的口令");

                // A null third argument is passed where the share button passes a listener.
                MyDialog.showClipboardDialog(this,bean,null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a loading indicator left showing, for example when returning from an external
        // share that did not call back.
        closeLoading();
    }

    private void showRetryDialog() {
        CommonDialog commonDialog = new CommonDialog(mActivity);
        commonDialog.singleContent(R.string.warn_tips, R.string.load_user_info_fail_retry, new CommonDialog.ClickListener() {
            @Override
            public void onSure(String input) {
                // Reruns initData, which shows loading again; cancelling leaves the fields empty.
                initData();
            }

            @Override
            public void onCancel() {

            }
        });
        commonDialog.show();
        // Reported to the instrumentation agent after show, mirroring the click hook.
        VdsAgent.showDialog((Dialog) commonDialog);
    }

    /**
     * onStart shows loading, and each of the other three callbacks closes it and shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.shortShow("成功了");
            closeLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            closeLoading();
            // Appends the throwable's message, which can be the text "null".
            ToastUtil.shortShow("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel( SHARE_MEDIA share_media) {
            closeLoading();
            ToastUtil.shortShow("取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including REQUEST_CODE_FORWARD from the session picker, is also handed to
        // UMShareAPI.
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
    }
    /**
     * Request code for the session picker; this class does not check it separately.
     */
    private static final int REQUEST_CODE_FORWARD = 100;

    /**
     * 选择近近友分享
     */
    private void shareJinFriend(TeamShareBean bean) {
        // bean is set in initView, so the guard only matters if this runs before that.
        if (null != bean) {
            Intent intent = new Intent(this, SelectRecentSessionActivity.class);
            // The whole bean, including any text content added by the password click, is sent as
            // JSON.
            intent.putExtra("shareData", JsonUtil.toJson(bean));
            intent.putExtra("shareType", "12");
            startActivityForResult(intent, REQUEST_CODE_FORWARD);
        }
    }
}
