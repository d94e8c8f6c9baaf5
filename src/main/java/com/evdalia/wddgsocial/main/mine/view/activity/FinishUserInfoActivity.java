package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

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
import com.evdalia.wddgsocial.main.mine.controller.FinishUserInfoController;
import com.evdalia.wddgsocial.main.mine.model.params.GetQiniuTokenParams;
import com.evdalia.wddgsocial.main.mine.model.params.UpdateUserInfoParams;

import java.io.File;

/**
 * 完善资料: a new user's avatar (uploaded to Qiniu with a token from the server), nickname and gender are saved
 * to the profile, then the user goes on to pick labels.
 */
public class FinishUserInfoActivity extends BaseActivity {

    private static final int REQUEST_PICK_AVATAR = 1;

    private ImageView mIvAvatar;
    private EditText mEtNickName;
    private RadioGroup mRgGender;
    private FinishUserInfoController mFinishUserInfoController;
    private String mAvatarUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_finish_user_info;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        mFinishUserInfoController = new FinishUserInfoController(this);
    }

    @Override
    public void initView() {
        mIvAvatar = findView(R.id.iv_finish_user_info_avatar);
        mEtNickName = findView(R.id.et_finish_user_info_nick_name);
        mRgGender = findView(R.id.rg_finish_user_info_gender);
    }

    @Override
    protected void initListener() {
        mIvAvatar.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_PICK_AVATAR));
        findView(R.id.tv_finish_user_info_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_AVATAR && resultCode == RESULT_OK && data != null) {
            String path = mFinishUserInfoController.getAbsolutePathFromUri(this, data.getData());
            if (path != null) {
                uploadAvatar(new File(path));
            }
        }
    }

    private void uploadAvatar(File file) {
        showLoading();
        String data = JsonUtil.toJson(new GetQiniuTokenParams(1));
        mFinishUserInfoController.getQiniuToken(NetworkAddress.URL_GET_QINIU_TOKEN, BaseParams.createSignedJson(data), new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                String key = "avatar_" + SpUtil.getLong("userId", 0) + "_" + System.currentTimeMillis() + ".jpg";
                mFinishUserInfoController.realUploadImage(key, JsonUtil.fromJson(json, String.class), file, (k, info, response) -> {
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
        int gender = mRgGender.getCheckedRadioButtonId() == R.id.rb_finish_user_info_female ? 2 : 1;
        String data = JsonUtil.toJson(new UpdateUserInfoParams(gender, null, nickName, mAvatarUrl, SpUtil.getLong("userId", 0)));
        showLoading();
        mFinishUserInfoController.updateUserInfoById(NetworkAddress.URL_UPDATE_USER_INFO_BY_ID, BaseParams.createSignedJson(data), new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                closeLoading();
                SpUtil.saveString("userNickName", nickName);
                SpUtil.saveInt("gender", gender);
                if (mAvatarUrl != null) {
                    SpUtil.saveString("userAvatar", mAvatarUrl);
                }
                mFinishUserInfoController.enterNextPage(mActivity, data);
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
