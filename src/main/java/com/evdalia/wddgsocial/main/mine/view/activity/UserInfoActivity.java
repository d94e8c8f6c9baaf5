package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.controller.UserInfoController;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.mine.model.params.GetQiniuTokenParams;
import com.evdalia.wddgsocial.main.mine.model.params.UpdateUserInfoParams;
import com.evdalia.wddgsocial.main.mine.model.params.UserInfoParams;

import java.io.File;

/**
 * 个人资料: the signed-in user's avatar (uploaded to Qiniu with a token from the server), nickname, gender and
 * introduction (edited in ChangeIntroductionActivity), loaded from the profile and saved back to it.
 */
public class UserInfoActivity extends BaseActivity {

    private static final int REQUEST_PICK_AVATAR = 1;
    private static final int REQUEST_INTRODUCTION = 2;

    private ImageView mIvAvatar;
    private EditText mEtNickName;
    private RadioGroup mRgGender;
    private TextView mTvIntroduction;
    private UserInfoController mUserInfoController;
    /** The uploaded avatar's address; null keeps the profile's avatar. */
    private String mAvatarUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        mUserInfoController = new UserInfoController(this);
    }

    @Override
    public void initView() {
        mIvAvatar = findView(R.id.iv_user_info_avatar);
        mEtNickName = findView(R.id.et_user_info_nick_name);
        mRgGender = findView(R.id.rg_user_info_gender);
        mTvIntroduction = findView(R.id.tv_user_info_introduction);
        ((TextView) findView(R.id.tv_action_bar_title)).setText(R.string.user_info);
        ((TextView) findView(R.id.tv_action_bar_text_menu)).setText(R.string.submit);
    }

    @Override
    protected void initListener() {
        findView(R.id.iv_action_bar).setOnClickListener(v -> finish());
        findView(R.id.tv_action_bar_text_menu).setOnClickListener(v -> submit());
        mIvAvatar.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_PICK_AVATAR));
        mTvIntroduction.setOnClickListener(v -> mUserInfoController.enterChangeIntroduction(
                mTvIntroduction.getText().toString(), this, REQUEST_INTRODUCTION));
    }

    @Override
    public void initData() {
        UserInfoParams params = new UserInfoParams();
        params.setUserId(SpUtil.getLong("userId", 0));
        showLoading();
        mUserInfoController.loadUserInfo(NetworkAddress.URL_USER_INFO, BaseParams.createSignedJson(JsonUtil.toJson(params)), new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                closeLoading();
                UserInfoBean bean = JsonUtil.fromJson(json, UserInfoBean.class);
                if (bean == null || bean.getUserNo() == 0) {
                    ToastUtil.shortShow(R.string.load_user_info_fail_retry);
                    return;
                }
                mEtNickName.setText(bean.getNickName());
                mRgGender.check(bean.getGender() == 1 ? R.id.rb_user_info_male : R.id.rb_user_info_female);
                mTvIntroduction.setText(bean.getIntroduction());
                GlideUtil.loadWebPictureCircle(mActivity, bean.getUserAvatar(), mIvAvatar);
            }

            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_INTRODUCTION) {
            mTvIntroduction.setText(data.getStringExtra(ChangeIntroductionActivity.INTENT_KEY_INTRODUCTION));
        } else if (requestCode == REQUEST_PICK_AVATAR) {
            String path = mUserInfoController.getAbsolutePathFromUri(this, data.getData());
            if (path != null) {
                uploadAvatar(new File(path));
            }
        }
    }

    private void uploadAvatar(File file) {
        showLoading();
        mUserInfoController.getQiniuToken(NetworkAddress.URL_GET_QINIU_TOKEN, BaseParams.createSignedJson(JsonUtil.toJson(new GetQiniuTokenParams(1))), new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                String key = "avatar_" + SpUtil.getLong("userId", 0) + "_" + System.currentTimeMillis() + ".jpg";
                mUserInfoController.realUploadImage(key, JsonUtil.fromJson(json, String.class), file, (k, info, response) -> {
                    closeLoading();
                    if (info.isOK()) {
                        // uploaded files are served by the app's server
                        mAvatarUrl = NetworkAddress.BASE_URL + k;
                        GlideUtil.loadFilePictureCircle(mActivity, file, mIvAvatar);
                    } else {
                        ToastUtil.shortShow(info.error);
                    }
                });
            }

            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
            }
        });
    }

    private void submit() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        String nickName = mEtNickName.getText().toString().trim();
        int gender = mRgGender.getCheckedRadioButtonId() == R.id.rb_user_info_male ? 1 : 2;
        String data = JsonUtil.toJson(new UpdateUserInfoParams(gender, mTvIntroduction.getText().toString(), nickName,
                mAvatarUrl, SpUtil.getLong("userId", 0)));
        showLoading();
        mUserInfoController.updateUserInfoById(NetworkAddress.URL_UPDATE_USER_INFO_BY_ID, BaseParams.createSignedJson(data), new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                closeLoading();
                SpUtil.saveString("userNickName", nickName);
                SpUtil.saveInt("gender", gender);
                if (mAvatarUrl != null) {
                    SpUtil.saveString("userAvatar", mAvatarUrl);
                }
                ToastUtil.shortShow(R.string.update_success);
                finish();
            }

            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
            }
        });
    }

}
