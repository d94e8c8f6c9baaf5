/*
 * Collects a nickname and gender, saves them through the user model's updateUserInfo, and signs
 * the IM account in with the bean's NetEase id and token only after the server accepts them. The
 * flow runs submit, then signIn from the success callback. A failed update leaves the user on the
 * form with the server's message, and a failed IM login keeps the screen open with the error code.
 * The UserBean read in onCreate is shared by both steps and changed in place before signing in.
 */
package com.evdalia.wddgsocial.action.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.common.app.base.util.ToastUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.request.user.UserInfoRequestBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.demo.DemoCache;
import com.evdalia.wddgsocial.demo.config.preference.Preferences;
import com.evdalia.wddgsocial.util.LogInOutUtil;

/**
 * A new user's first profile (the extra "bean" is the sign-in's UserBean): the nickname and gender go to the server
 * (User/updateUserInfo), then the user is signed in to IM and kept as the signed-in user, as LoginActivity does for a
 * complete profile. However it closes, LoginActivity (which waits for its result) closes too.
 */
public class CompleteUserInfoActivity extends BaseActivity {

    /**
     * The sign-in result from the intent; its userinfo is edited in place after a successful
     * update, so loginNewAction receives the new nickname, gender and iedit value.
     */
    private UserBean bean;
    private EditText etNick;
    private RadioGroup rgGender;

    public static void start(Context context, UserBean bean) {
        context.startActivity(new Intent(context, CompleteUserInfoActivity.class).putExtra("bean", bean));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        setStatusWhite();
        bean = (UserBean) getIntent().getSerializableExtra("bean");
        etNick = findViewById(R.id.et_nick);
        rgGender = findViewById(R.id.rg_gender);
        findViewById(R.id.bt_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed, so a nickname of only spaces counts as empty and is rejected before any request
        // is made.
        final String nick = etNick.getText().toString().trim();
        if (nick.isEmpty()) {
            ToastUtil.showCenterToast(this, "请填写昵称");
            return;
        }
        // The same object that bean carries, so the setters in onNextStep change bean itself.
        // Gender below is 0 whenever the male button is not the checked one, including when
        // nothing is checked (getCheckedRadioButtonId returns -1).
        final UserInfoBean info = bean.getUserinfo();
        // 1 男, 0 女
        final int gender = rgGender.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 0;
        UserInfoRequestBean request = new UserInfoRequestBean();
        request.setIuserid(info.getIuserid());
        request.setVusernickname(nick);
        request.setIgender(gender);
        // The request carries only the user id, nickname and gender. The local copy is changed
        // only in onNextStep, so the profile stays as it was if the call fails.
        JinJinModelSet.getInstance().getUserModelSet().updateUserInfo(request)
                .subscribe(new BaseSubscriber<String>(this) {
                    @Override
                    public void onNextStep(String s) {
                        // Mirrors the accepted values into the local profile and sets iedit to 1
                        // before the IM sign-in uses the bean.
                        info.setVusernickname(nick);
                        info.setIgender(gender);
                        info.setIedit(1);
                        signIn();
                    }

                    @Override
                    public void onErrorStep(String message) {
                        ToastUtil.showToast(CompleteUserInfoActivity.this, message);
                    }
                });
    }

    private void signIn() {
        // NimUIKit.login records the logged-in account itself before calling back here.
        NimUIKit.login(new LoginInfo(bean.getNeteaseID(), bean.getToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Account and token go to memory and preferences only after the IM login succeeds,
                // and finish comes last, so after a failure the screen stays open for another try.
                DemoCache.setAccount(bean.getNeteaseID());
                Preferences.saveUserAccount(bean.getNeteaseID());
                Preferences.saveUserToken(bean.getToken());
                LogInOutUtil.loginNewAction(bean);
                finish();
            }

            @Override
            public void onFailed(int code) {
                // The SDK's numeric code is shown as is. Tapping done again repeats the profile
                // update as well as the login.
                Toast.makeText(CompleteUserInfoActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(CompleteUserInfoActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
            }
        });
    }
}
