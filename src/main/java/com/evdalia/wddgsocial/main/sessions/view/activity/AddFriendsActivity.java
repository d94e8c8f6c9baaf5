/*
 * Lets the user find friends by showing their stored user number and QR code and passing taps to
 * AddFriendsController for search, the user's own QR page and the scanner. The scanner's answer
 * comes back through onActivityResult. Text that starts with "teamId=" goes to the verify route,
 * and any other text is posted to the server to look up a user, whose profile opens on success.
 * Every click path first checks JinjinUtil.isFastDoubleClick, so a quick second tap does nothing.
 * All handlers rely on the controller made in initActivity.
 */
package com.evdalia.wddgsocial.main.sessions.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.sessions.controller.AddFriendsController;
import com.evdalia.wddgsocial.main.sessions.model.bean.QueryUserByQrBean;

import org.json.JSONObject;

/**
 * 添加好友页面
 */
public class AddFriendsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvMyUserNo;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private ImageView mIvQrcode;

    /**
     * Created in initActivity, and used for every navigation and for the QR lookup request.
     */
    private AddFriendsController mAddFriendsController;
    private LinearLayout mLlSearchLayout;
    private LinearLayout mLlScanLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_add_friends;
    }

    @Override
    public void initData() {
        // The label is the localized prefix followed by the stored user number read as a long, so
        // a stored 12345 shows as the prefix then 12345.
        String  userNo = getResources().getString(R.string.pre_my_user_no);
        userNo += SpUtil.getLong("userNo");
        mTvMyUserNo.setText(userNo);

        String url = SpUtil.getString("userQrcode", "");
        // With no stored QR URL the image is hidden, but the Glide load below runs in either case.
        if (TextUtils.isEmpty(url)) {
            mIvQrcode.setVisibility(View.GONE);
        } else {
            mIvQrcode.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadWebPicture(mActivity, url, mIvQrcode);
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        mTvActionbarTitle.setText(R.string.add_friends);
        mLlSearchLayout.setOnClickListener(this);
        mTvMyUserNo.setOnClickListener(this);
        mIvQrcode.setOnClickListener(this);
        mLlScanLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mLlSearchLayout = (LinearLayout) findViewById(R.id.ll_add_friends_search_layout);
        mTvMyUserNo = (TextView) findViewById(R.id.tv_add_friends_my_user_no);
        mIvQrcode = (ImageView) findViewById(R.id.iv_add_friends_qrcode);
        mLlScanLayout = (LinearLayout) findViewById(R.id.ll_add_friends_scan_layout);
    }

    @Override
    public void initActivity() {
        mAddFriendsController = new AddFriendsController(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_add_friends_search_layout:
                /**
                 * 搜索
                 */
                enterSearchPage();
                break;
            // The user-number text and the QR image fall through to one case, so both open the
            // user's own QR page.
            case R.id.tv_add_friends_my_user_no:
            case R.id.iv_add_friends_qrcode:
                /**
                 * 我的二维码
                 */
                enterMyQrcode();
                break;
            case R.id.ll_add_friends_scan_layout:
                /**
                 * 扫一扫
                 */
                enterScanCode();
                break;
            default:
                break;
        }
    }

    private void enterSearchPage() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        // The search page opens and this page closes itself, so going back from search does not
        // return here.
        mAddFriendsController.enterSearchPage(mActivity, 1);
        finish();
    }

    private void enterScanCode() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }

        mAddFriendsController.enterScanCode(mActivity);
    }

    private void enterMyQrcode() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }

        mAddFriendsController.enterMyQrcode(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator returns null when the result does not belong to its scan request, so
        // unrelated results are ignored. Null contents inside a result mean the user left the
        // scanner without a code.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Logger.e("取消了扫描");
            } else {
                // ScanResult 为 获取到的字符串
                String ScanResult = result.getContents();
                if (!TextUtils.isEmpty(ScanResult)) {
                    Logger.e("扫描到了：" + ScanResult);
                    // A team share code is the prefix plus an id, so "teamId=abc" gives
                    // substring(7) = "abc", which is passed on as shareId.
                    if (ScanResult.startsWith("teamId=")) {
                        String teamId = ScanResult.substring(7);
                        ARouter.getInstance().build("/app/verifyAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .withString("shareId", teamId)
                                .navigation(this);
                    } else {
                        // Any other non-empty text is treated as a user QR code and resolved by
                        // the server.
                        decodeQrcode(ScanResult);
                    }
                } else {
                    ToastUtil.shortShow(R.string.there_is_no_message);
                }
            }
        }
    }

    private void decodeQrcode(String ScanResult) {
        // The loading view opened here is closed in both the fail and the success callback.
        showLoading();
        String data;
        // JSONObject.quote escapes the scanned text into a JSON string literal, so a scan of a"b
        // becomes {"QrCodeText":"a\"b"} and cannot break the request body.
        data = "{\"QrCodeText\":" + JSONObject.quote(ScanResult) + "}";
        BaseParams params;
        params = BaseParams.createBasicParams();
        params.setData(data);
        // The signature covers the request timestamp and this exact data string, so data must not
        // change after signing.
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), data));
        String url = "https://api.social.example/api/JJ_User/GetUserInfoByQrText";
        mAddFriendsController.queryUserInfoByQr(url, JsonUtil.toJson(params), new NetworkCallback() {
            @Override
            public void onFail(String msg) {
                closeLoading();
                ToastUtil.shortShow(msg);
            }

            @Override
            public void onSuccess(String result) {
                closeLoading();
                QueryUserByQrBean bean = JsonUtil.fromJson(result, QueryUserByQrBean.class);
                // A null bean from JsonUtil.fromJson is shown as a missing user. A bean with an
                // empty IM id is shown as incomplete, and only a non-empty id opens the profile.
                if (bean == null) {
                    ToastUtil.shortShow(R.string.user_not_exsit);
                } else {
                    String targetId = bean.getImId();
                    if (TextUtils.isEmpty(targetId)) {
                        ToastUtil.shortShow(R.string.user_info_uncompleted);
                    } else {
                        UserProfileActivity.start(AddFriendsActivity.this, targetId);
                    }
                }
            }
        });
    }
}
