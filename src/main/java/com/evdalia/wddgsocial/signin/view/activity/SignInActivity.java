/*
 * Runs phone-number and SMS-code sign-in, then fetches the user profile and logs in to the NetEase
 * IM SDK before moving on to either profile completion or the main screen. Each backend call
 * follows the same steps: serialize a params object to JSON, wrap it in BaseParams with a
 * signature over the timestamp and that JSON, then post it through SignInController or
 * NetworkHelper. The results are kept in SpUtil preferences, and later steps read them back. For
 * example, the token saved after sign-in is reused for the profile request. On start it also shows
 * any kick-out notice, loads up to four recommended-friend avatars and checks for an app update,
 * which can lead to an APK download and install handled through permission screens, activity
 * results and EventBus events.
 */
package com.evdalia.wddgsocial.signin.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.eventbus.FinishPageEvent;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.iml.OnUpdateListener;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.common.ui.dialog.DialogMaker;
import com.evdalia.wddgsocial.common.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.evdalia.wddgsocial.common.uikit.common.util.log.LogUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.StringUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.common.utils.UserPreferences;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.mine.model.bean.VersionUpdateBean;
import com.evdalia.wddgsocial.main.mine.model.params.CheckForUpdateParams;
import com.evdalia.wddgsocial.main.mine.model.params.UserInfoParams;
import com.evdalia.wddgsocial.map.event.AddFriendEvent;
import com.evdalia.wddgsocial.map.event.InstallEvent;
import com.evdalia.wddgsocial.signin.controller.SignInController;
import com.evdalia.wddgsocial.signin.model.bean.RecommendFriendsBean;
import com.evdalia.wddgsocial.signin.model.bean.SignInBean;
import com.evdalia.wddgsocial.signin.model.params.RecommendFriendsParams;
import com.evdalia.wddgsocial.signin.model.params.SignInParams;
import com.evdalia.wddgsocial.signin.model.params.VerifyCodeParams;
import com.evdalia.wddgsocial.signin.view.ClearEditTextView;
import com.evdalia.wddgsocial.signin.view.adapter.SignInAdapter;
import com.evdalia.wddgsocial.video.utils.AppManager;
import com.evdalia.wddgsocial.video.utils.DownloadApk;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

/**
 * 登录页
 */
@Route(path = "/app/loginAction")
public class SignInActivity extends BaseActivity {

    /**
     * View references are bound in initView, so listeners and callbacks that use them rely on
     * initView having run first.
     */
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private ClearEditTextView mEtPhoneNumber;
    private EditText mEtVerifyCode;
    private TextView mTvGetVerifyCode;
    private TextView mTvUserAgreement;
    private TextView mTvPrivacyPolicy;
    private TextView mTvSubmit;
    private LinearLayout mLlRecommendFriendsLayout;
    private RecyclerView mRvRecommendFriendsAvatar;

    /**
     * Created once in initListener around mAvatarUrlList; the recommend-friends callback then only
     * notifies it of changes.
     */
    private SignInAdapter mSignInAdapter;
    private SignInController mSignInController;
    private Handler mHandler;
    /**
     * Seconds left on the verify-code button; counts 59 down to 0 and is reset to 59 by
     * onVerifyCodeCountDownRestore.
     */
    private int mCountDownTime = 59;
    /**
     * Message code that the handler treats as one countdown tick; any other what value is ignored.
     */
    private final int WHAT = 100;
    private static final String TAG = "SignInActivity";
    /**
     * Non-null only while an IM login is pending; the progress dialog's cancel action aborts it,
     * and onLoginDone clears it.
     */
    private AbortableFuture<LoginInfo> mLoginRequest;
    /**
     * Intent extra keys written by start and read by onParseIntent to show the kick-out notice.
     */
    private static final String KICK_OUT = "KICK_OUT";
    private static final String KICK_OUT_DESC = "KICK_OUT_DESC";
    private CommonDialog mUpdateDialog;

    /**
     * Opens the sign-in screen with no kick-out notice (false flag and empty description).
     */
    public static void start(Context context) {
        start(context, false, "");
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing SignInActivity in the task and closes
     * everything above it, so the user lands on sign-in after a logout or kick-out. The two extras
     * decide what onParseIntent shows.
     */
    public static void start(Context context, boolean isKickOut, String kickOutDesc) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, isKickOut);
        intent.putExtra(KICK_OUT_DESC, kickOutDesc);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // Kick-out notice first, then the two network loads; neither load depends on the other.
        onParseIntent();
        loadRecommendFriends();
        checkForUpdate();
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that lands too soon after the first, so finish is not run
                // twice.
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        mTvActionbarTitle.setText(R.string.sign_in);
        mTvUserAgreement.setOnClickListener(v -> enterAgreement());
        mTvPrivacyPolicy.setOnClickListener(v -> enterPrivacy());
        // Runs before the phone TextWatcher is added below, so prefilling a saved number does not
        // fire afterTextChanged.
        initPhoneNumber();
        mTvSubmit.setOnClickListener(v -> preSignIn());
        mTvGetVerifyCode.setOnClickListener(v -> preGetVerifyCode());
        // The keyboard's Done action on the code field submits the same way as the submit button.
        mEtVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    preSignIn();
                    return true;
                }
                return false;
            }
        });
        // The adapter shares mAvatarUrlList by reference, so loadRecommendFriends only has to add
        // to the list and notify.
        if (mSignInAdapter == null) {
            mSignInAdapter = new SignInAdapter(mActivity, mAvatarUrlList);
            mRvRecommendFriendsAvatar.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            mRvRecommendFriendsAvatar.setAdapter(mSignInAdapter);
        } else {
            mSignInAdapter.notifyDataSetChanged();
        }
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character entry counts as a full phone number, so focus moves on to the
                // code field; fewer or more characters leave focus where it is.
                if (s.length() == 11) {
                    mEtVerifyCode.requestFocus();
                }
            }
        });
    }

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        mEtPhoneNumber = (ClearEditTextView) findView(R.id.phoneEditText);
        mEtVerifyCode = (EditText) findView(R.id.et_sign_in_verify_code);
        mTvGetVerifyCode = (TextView) findView(R.id.tv_sign_in_get_verify_code);
        mTvUserAgreement = (TextView) findView(R.id.tv_sign_in_user_agreement);
        mTvPrivacyPolicy = (TextView) findView(R.id.tv_sign_in_privacy_policy);
        mTvSubmit = (TextView) findView(R.id.tv_sign_in_submit);
        mLlRecommendFriendsLayout = (LinearLayout) findView(R.id.ll_sign_in_recommend_friends_layout);
        mRvRecommendFriendsAvatar = (RecyclerView) findView(R.id.rv_sign_in_recommend_friends_avatar);
        // Puts the cursor in the phone field and asks for the soft keyboard to stay open while
        // this window is shown.
        mEtPhoneNumber.setFocusable(true);
        mEtPhoneNumber.setFocusableInTouchMode(true);
        mEtPhoneNumber.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers only while the activity is started, so install, finish-page and add-friend
        // events arrive between onStart and onStop; the isRegistered check avoids registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        mSignInController = new SignInController(this);
        // A no-argument Handler binds to the looper of the thread that creates it, which makes
        // ticks and UI updates run on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Each WHAT message schedules exactly one tick, one second later. A tick either
                // shows the count and sends the next WHAT, or restores the button once the count
                // reaches 0. From 59, the button shows 59 through 1 seconds and re-enables about
                // 60 seconds after the code request succeeds.
                if (msg.what == WHAT) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCountDownTime > 0) {
                                onVerifyCodeCountDown();
                            } else {
                                onVerifyCodeCountDownRestore();
                            }
                        }
                    }, 1000);
                }
            }
        };
    }

    /**
     * Opens the user agreement page; the double-click guard prevents opening two pages.
     */
    private void enterAgreement() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mSignInController.enterAgreement(mActivity, NetworkAddress.URL_AGREEMENT, "用户协议");
    }

    /**
     * Same flow as enterAgreement, but for the privacy policy page.
     */
    private void enterPrivacy() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        mSignInController.enterPrivacy(mActivity, NetworkAddress.URL_PRIVACY, "隐私政策");
    }

    /**
     * Avatar URLs shown in the recommend-friends row, capped at four entries by
     * loadRecommendFriends.
     */
    private List<String> mAvatarUrlList = new ArrayList<>();

    /**
     * Requests recommended users with an unsigned-in BaseParams (no uid or token). The row shows
     * only when the reply parses as a JSON array.
     */
    private void loadRecommendFriends() {
        RecommendFriendsParams params = new RecommendFriendsParams();
        String data = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), data);
        baseParams.setSign(sign);
        String jsonParams = JsonUtil.toJson(baseParams);
        mSignInController.loadRecommendFriends("http://api.example/api/JJ_User/RecomUserInfo", jsonParams, new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                mLlRecommendFriendsLayout.setVisibility(View.VISIBLE);
                JsonArray jsonArray = JsonUtil.toJsonArray(json);
                if (jsonArray != null) {
                    for (JsonElement jsonElement : jsonArray) {
                        RecommendFriendsBean recommendFriendsBean = JsonUtil.fromJson(jsonElement.toString(), RecommendFriendsBean.class);
                        // The size check runs before null beans are skipped and counts entries
                        // already in the list. So at most four avatars are held, even if this
                        // callback runs more than once.
                        if (mAvatarUrlList.size() >= 4) {
                            break;
                        }
                        if (recommendFriendsBean == null) {
                            continue;
                        }
                        mAvatarUrlList.add(recommendFriendsBean.getUserAvatar());
                    }
                    mSignInAdapter.notifyDataSetChanged();
                } else {
                    // A reply that does not parse as an array hides the row, just as a failed
                    // request does.
                    mLlRecommendFriendsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                mLlRecommendFriendsLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks only that the code is non-empty. The phone number is passed on trimmed, without a
     * format check.
     */
    private void preSignIn() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        String verifyCode = mEtVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.shortShow(R.string.alert_input_verify_code);
        } else {
            realSignIn(phoneNumber, verifyCode);
        }
    }

    /**
     * Sign-in request built from the stored device id, the stored location and the typed phone and
     * code. The coordinates fall back to fixed defaults when none are saved and are sent as
     * strings.
     */
    private void realSignIn(String phoneNumber, String verifyCode) {
        showLoading();
        BaseParams baseParams = BaseParams.createBasicParams();
        SignInParams signInParams = new SignInParams(
                SpUtil.getString("androidId"),
                SpUtil.getFloat("latitude", 31.35341F) + "",
                SpUtil.getFloat("longitude", 120.96689F) + "",
                phoneNumber, 1, 1, verifyCode);
        String data = JsonUtil.toJson(signInParams);
        baseParams.setData(data);
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), data);
        baseParams.setSign(sign);
        String jsonParams = JsonUtil.toJson(baseParams);
        mSignInController.realSignIn("http://api.example/api/JJ_Login/UserLogin", jsonParams, new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                closeLoading();
                SignInBean signInBean = JsonUtil.fromJson(json, SignInBean.class);
                // An unparseable reply counts as a failed sign-in, so isSignIn is stored as false,
                // just as in onFail.
                if (signInBean == null) {
                    ToastUtil.shortShow("数据解析异常");
                    SpUtil.saveBoolean("isSignIn", false);
                } else {
                    // Order matters: updatePartUserData saves userToken, and initUserInfoData
                    // reads it back for the profile request's BaseParams.
                    updatePartUserData(signInBean);
                    initUserInfoData(signInBean);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
                SpUtil.saveBoolean("isSignIn", false);
            }
        });
    }

    /**
     * Second step of sign-in. Fetches the full profile with the new uid and token, stores it, and
     * only then starts the IM login with the NetEase credentials from the sign-in reply.
     */
    private void initUserInfoData(SignInBean signInBean) {
        UserInfoParams userInfoParams = new UserInfoParams(SpUtil.getString("androidId"), "",
                SpUtil.getFloat("latitude", 31.35341F) + "",
                SpUtil.getFloat("longitude", 120.96689F) + "",
                signInBean.getMobile(), signInBean.getUserId(), 0);
        String userInfoJson = JsonUtil.toJson(userInfoParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setUid(signInBean.getUserId());
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(userInfoJson);
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), userInfoJson);
        baseParams.setSign(sign);
        String jsonParams = JsonUtil.toJson(baseParams);
        mSignInController.loadUserInfo("http://api.example/api/JJ_User/GetUserInfoByCondition", jsonParams, new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                UserInfoBean userInfoBean = JsonUtil.fromJson(json, UserInfoBean.class);
                // A missing profile or a userNo of 0 stops the chain quietly. The IM login is
                // never tried, and the userNo stays at the 0 written by updatePartUserData.
                if (userInfoBean == null || userInfoBean.getUserNo() == 0) {
                    return;
                }
                // Overwrites the values stored by updatePartUserData with the profile's values,
                // including imId and imToken, and adds avatar, QR code, nickname and type fields.
                SpUtil.saveLong("userId", userInfoBean.getUserId());
                SpUtil.saveString("phoneNumber", userInfoBean.getMobile());
                SpUtil.saveLong("userNo", userInfoBean.getUserNo());
                SpUtil.saveString("userAvatar", userInfoBean.getUserAvatar());
                SpUtil.saveString("userQrcode", userInfoBean.getQrCode());
                SpUtil.saveString("imId", userInfoBean.getImId());
                SpUtil.saveString("imToken", userInfoBean.getImToken());
                SpUtil.saveString("userNickName", userInfoBean.getNickName());
                SpUtil.saveInt("bizType", userInfoBean.getBizType());
                SpUtil.saveInt("userType", userInfoBean.getUserType());
                SpUtil.saveInt("gender", userInfoBean.getGender());
                // The login uses the id and token from signInBean, not the imId and imToken just
                // stored from the profile.
                submitImSignIn(signInBean.getNeteaseId(), signInBean.getNetEaseToken(), signInBean.isIsNewUser());
            }

            @Override
            public void onFail(String errorMessage) {
                ToastUtil.shortShow(errorMessage);
            }
        });
    }

    /**
     * Stores the sign-in reply before the profile request. timeStampDistance is device seconds
     * minus server seconds: a device clock of 1000 s and a server time of 990 s store 10.
     */
    @NotNull
    private void updatePartUserData(SignInBean signInBean) {
        long timeStampDistance = System.currentTimeMillis() / 1000 - signInBean.getSerTm();
        SpUtil.saveLong("timeStampDistance", timeStampDistance);
        SpUtil.saveLong("userId", signInBean.getUserId());
        SpUtil.saveString("userToken", signInBean.getToken());
        SpUtil.saveString("phoneNumber", signInBean.getMobile());
        SpUtil.saveLong("userNo", 0);// 这里先默认为0, 登录后会重新赋值
        SpUtil.saveString("imId", signInBean.getNeteaseId());
        SpUtil.saveString("imToken", signInBean.getNetEaseToken());
    }

    /**
     * Checks the phone before asking for a code: empty, then format, then request. On success
     * focus moves to the code field while the request is still pending.
     */
    private void preGetVerifyCode() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.shortShow(R.string.alert_input_phone_number);
        } else if (!StringUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.shortShow(R.string.alert_input_correct_phone_number);
        } else {
            realGetVerifyCode(phoneNumber);
            mEtVerifyCode.requestFocus();
        }
    }

    /**
     * Asks the server to send an SMS code. Only a successful reply starts the countdown, so a
     * failed request leaves the button enabled.
     */
    private void realGetVerifyCode(String phoneNumber) {
        showLoading();
        BaseParams baseParams = BaseParams.createBasicParams();
        VerifyCodeParams verifyCodeParams = new VerifyCodeParams(phoneNumber);
        String data = JsonUtil.toJson(verifyCodeParams);
        baseParams.setData(data);
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), data);
        baseParams.setSign(sign);
        String jsonParams = JsonUtil.toJson(baseParams);
        mSignInController.getVerifyCode("http://api.example/api/VCodeManager/GetVCode", jsonParams, new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                closeLoading();
                countDownVerifyButton();
                ToastUtil.shortShow(R.string.get_verify_code_success);
            }

            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
                // Resets the count and re-enables the button so the user can try again at once.
                onVerifyCodeCountDownRestore();
            }
        });
    }

    /**
     * Puts the button back to its idle state and sets the count back to 59. It runs when the
     * countdown ends or the code request fails.
     */
    private void onVerifyCodeCountDownRestore() {
        mCountDownTime = 59;
        mTvGetVerifyCode.setText(R.string.get_verify_code);
        mTvGetVerifyCode.setEnabled(true);
        mTvGetVerifyCode.setTextColor(getResources().getColor(R.color.colorPrimary));
        mHandler.removeMessages(WHAT);
    }

    /**
     * Shows the current count (for example "59" plus the suffix), disables the button, decrements,
     * and queues the next tick through countDownVerifyButton.
     */
    private void onVerifyCodeCountDown() {
        String countDownTime = mCountDownTime + getString(R.string.retry_after_seconds);
        mTvGetVerifyCode.setText(countDownTime);
        mTvGetVerifyCode.setEnabled(false);
        mTvGetVerifyCode.setTextColor(getResources().getColor(R.color.colorGray));
        mCountDownTime--;
        countDownVerifyButton();
    }

    /**
     * Sends the tick message that the handler in initActivity turns into a delayed countdown step.
     */
    private void countDownVerifyButton() {
        Message message = new Message();
        message.what = WHAT;
        mHandler.sendMessage(message);
    }

    private void onParseIntent() {
        // Without the kick-out flag, nothing is shown.
        if (!getIntent().getBooleanExtra(KICK_OUT, false)) {
            return;
        }
        String kickOutDesc = getIntent().getStringExtra(KICK_OUT_DESC);
        // A description given by the caller takes priority over querying the IM SDK.
        if (!TextUtils.isEmpty(kickOutDesc)) {
            EasyAlertDialogHelper.showOneButtonDiolag(SignInActivity.this, getString(R.string.kickout_notify),
                    kickOutDesc, getString(R.string.ok), true, null);
            return;
        }

        // Asks the IM SDK which client type caused the kick-out and which custom type it reported.
        // The client type is mapped to a label, and unlisted types fall under the default label.
        // The custom type is appended directly, so Windows with custom type 0 gives the PC label
        // followed by 0.
        int type = NIMClient.getService(AuthService.class).getKickedClientType();
        int clientType = NIMClient.getService(AuthService.class).getKickedCustomClientType();
        String client;
        switch (type) {
            case ClientType.Web:
                client = "网页端";
                break;
            case ClientType.Windows:
            case ClientType.MAC:
                client = "电脑端";
                break;
            case ClientType.REST:
                client = "服务端";
                break;
            default:
                client = "移动端";
                break;
        }
        EasyAlertDialogHelper.showOneButtonDiolag(SignInActivity.this, getString(R.string.kickout_notify),
                String.format(getString(R.string.kickout_content), client + clientType), getString(R.string.ok), true, null);
    }

    /**
     * Prefills the phone number saved by an earlier sign-in and moves focus to the code field;
     * with nothing saved, the field stays empty and keeps focus.
     */
    private void initPhoneNumber() {
        String phoneNumber = SpUtil.getString("phoneNumber", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        mEtPhoneNumber.setText(phoneNumber);
        mEtVerifyCode.requestFocus();
    }

    private void submitImSignIn(String imId, String imToken, boolean isNewUser) {
        // The progress dialog can be cancelled. Cancelling aborts the pending login and clears it
        // through onLoginDone; once onLoginDone has run, mLoginRequest is null and cancel does
        // nothing.
        DialogMaker.showProgressDialog(this, null, getString(R.string.logining), true, dialog -> {
            if (mLoginRequest != null) {
                mLoginRequest.abort();
                onLoginDone();
            }
        }).setCanceledOnTouchOutside(false);
        LoginInfo info = new LoginInfo(imId, imToken, null, 0);
        mLoginRequest = NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Posted sticky, so a subscriber that registers later can still receive the new IM
                // id.
                EventBus.getDefault().postSticky(new AddFriendEvent(imId));
                LogUtil.i(TAG, "onEventMessage++submitImSignIn success");
                onLoginDone();
                // isSignIn becomes true only here, after the IM login succeeds. Every earlier
                // failure path either stores false or leaves it unchanged.
                SpUtil.saveBoolean("isSignIn", true);
                // 初始化消息提醒配置
                DemoCache.setAccount(imId);
                initNotificationConfig();
                // New users go to profile completion and returning users go to the main screen;
                // either way this screen finishes.
                if (isNewUser) {
                    mSignInController.enterFinishUserInfo(mActivity);
                } else {
                    mSignInController.enterMain(mActivity);
                }
                finish();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 show the generic login-failed message, and any other code is
                // shown in the toast as a number.
                if (code == 302 || code == 404) {
                    ToastUtil.shortShow(R.string.login_failed);
                } else {
                    ToastUtil.shortShow("登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.shortShow(R.string.login_exception);
                onLoginDone();
            }
        });
    }

    /**
     * Applies the stored notification toggle and status-bar config to the IM SDK. With no stored
     * config, DemoCache's default is saved and used, so later calls find a stored value.
     */
    private void initNotificationConfig() {
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Clears the pending request and closes the progress dialog; it is called on success, failure,
     * exception and cancel.
     */
    private void onLoginDone() {
        mLoginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Asks for version info for the fixed project key and type. The uid falls back to 0 and the
     * token to empty when no user is stored, and a failed request is ignored.
     */
    private void checkForUpdate() {
        int type = 1;
        String projectNumber = "jj_us";
        CheckForUpdateParams params = new CheckForUpdateParams(projectNumber, type);
        String data = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setUid(SpUtil.getLong("userId", 0));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(data);
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), data);
        baseParams.setSign(sign);
        String jsonParams = JsonUtil.toJson(baseParams);
        NetworkHelper.getInstance().postAsync("http://api.example/api/JJ_System/GetAppHeadVerManeger", jsonParams, new NetworkCallback() {
            @Override
            public void onSuccess(String json) {
                VersionUpdateBean versionUpdateBean = JsonUtil.fromJson(json, VersionUpdateBean.class);
                if (versionUpdateBean != null) {
                    handleUpdate(versionUpdateBean);
                }
            }

            @Override
            public void onFail(String errorMessage) {

            }
        });
    }

    /**
     * Decides the update kind from three versions, with compareVersion below 0 taken as older. An
     * empty current version or one at or above max means no update. Below min forces an update.
     * Between them, updateType 3 forces and any other type offers a soft update. With min 1.3.0
     * and max 1.5.0: 1.2.0 is forced, 1.4.0 is soft unless the type is 3, and 1.5.0 shows nothing.
     */
    private void handleUpdate(VersionUpdateBean versionUpdateBean) {
        String minVersion = versionUpdateBean.getMinVersion();
        String maxVersion = versionUpdateBean.getMaxVersion();
        int updateType = versionUpdateBean.getUpdateType();
        String currentVersion = JinjinUtil.getVersionName(this);
        if (TextUtils.isEmpty(currentVersion)) {
            return;
        }
        if (JinjinUtil.compareVersion(currentVersion, maxVersion) >= 0) {
            return;
        }

        if (JinjinUtil.compareVersion(currentVersion, minVersion) < 0) {
            forceUpdate(versionUpdateBean);
        } else {
            if (updateType == 3) {
                forceUpdate(versionUpdateBean);
            } else {
                softUpdate(versionUpdateBean);
            }
        }
    }

    /**
     * Optional update: the dialog can be dismissed, and cancel does nothing. Accepting asks for
     * storage permissions and downloads only if they are granted. A failed download shows a toast
     * and closes this screen.
     */
    private void softUpdate(VersionUpdateBean versionUpdateBean) {
        String softWareUrl = versionUpdateBean.getSoftWareUrl();
        if (TextUtils.isEmpty(softWareUrl)) {
            ToastUtil.shortShow(R.string.there_is_no_update_file);
            return;
        }
        MyDialog.showUpdateDialogCanHide(this, versionUpdateBean, new OnUpdateListener() {
            @Override
            public void onClickOK() {
                new RxPermissions(SignInActivity.this).
                        request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtils.log("aBoolean==" + aBoolean);
                        if (aBoolean) {
                            DownloadApk downloadApk = new DownloadApk(SignInActivity.this);
                            downloadApk.downLoadApk(softWareUrl);
                            downloadApk.setDownloadListener(new DownloadApk.DownloadListener() {
                                @Override
                                public void onFailure() {
                                    ToastUtil.shortShow("下载失败");
                                    finish();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onClickCancel() {

            }
        }, true);
    }

    /**
     * Mandatory update: the dialog is shown with the can-hide flag false. Cancelling, refusing
     * storage permission or a failed download each finish this screen, so the user cannot stay
     * here without updating.
     */
    private void forceUpdate(VersionUpdateBean versionUpdateBean) {
        String softWareUrl = versionUpdateBean.getSoftWareUrl();
        if (TextUtils.isEmpty(softWareUrl)) {
            ToastUtil.shortShow(R.string.there_is_no_update_file);
            return;
        }
        LogUtils.log("aBoolean==forceUpdate==" + softWareUrl);

        MyDialog.showUpdateDialogCanHide(this, versionUpdateBean, new OnUpdateListener() {
            @Override
            public void onClickOK() {
                LogUtils.log("aBoolean==onClickOK");
                new RxPermissions(SignInActivity.this).
                        request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtils.log("aBoolean==" + aBoolean);
                        if (aBoolean) {
                            DownloadApk downloadApk = new DownloadApk(SignInActivity.this);
                            downloadApk.downLoadApk(softWareUrl);
                            downloadApk.setDownloadListener(new DownloadApk.DownloadListener() {
                                @Override
                                public void onFailure() {
                                    ToastUtil.shortShow("下载失败");
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onClickCancel() {
                finish();
            }
        }, false);
    }

    /**
     * Deletes any file with that name in the public Downloads folder and returns a File for that
     * path, whether or not a file was there.
     */
    public File clearApk(String apkName) {
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        return apkFile;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(InstallEvent installEvent) {
        LogUtils.log("success==" + installEvent.success);
        if (installEvent.success) {
            openAPKFile();
        }
    }

    /**
     * Opens the system screen where this app can be allowed to install packages. Request code 1
     * brings the result back to onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        Uri packageURI = Uri.parse("package:" + JinjinApp.getInstance().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 1 comes from the unknown-sources settings screen and code 2 from the installer
     * started in openAPKFile. An OK result from settings retries installation. A non-OK result
     * from settings shows the permission dialog again if permission is still missing, and a non-OK
     * result from the installer asks whether to cancel the install.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("-------走了---------");
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //跳转安装页面
                openAPKFile();
            }
        } else {
            if (requestCode == 1) {
                //从未知来源设置页面返回
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                    LogUtils.log("是否有权限==" + hasInstallPermission);
                    if (!hasInstallPermission) {
                        showUnKnowResourceDialog();
                        return;
                    }
                }
            } else if (requestCode == 2) {
                //从安装页面返回，拒绝安装
                LogUtils.log("从安装页面回到欢迎页面--拒绝安装");
                showApkInstallDialog();

            }
        }

    }


    /**
     * Returns true only if the archive can be read, carries signatures, has this app's package
     * name, and its signature array equals the installed app's. Arrays.equals also compares order.
     */
    private boolean isApkFromSameSigner(File apkFile) {
        PackageManager packageManager = getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Installs the downloaded package from the external storage root after the signer check. On
     * 7.0 and above it shares the file through FileProvider with read permission. On 8.0 and above
     * without install permission it opens the settings screen and stops, and onActivityResult
     * retries later. Older versions use a plain file URI. Any error is printed and swallowed.
     */
    private void openAPKFile() {
        try {
            File apkFile = new File(Environment.getExternalStorageDirectory(), "jinjin.apk");
            if (!isApkFromSameSigner(apkFile)) {
                LogUtils.log("安装包签名不一致");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

                //参数二:fileProvider主机地址和xml里保持一致
                //参数三:共享的文件
                uri = FileProvider.getUriForFile(JinjinApp.getInstance(), JinjinApp.getInstance().getApplicationInfo().processName + ".fileprovider",
                        apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                    LogUtils.log("是否有权限==" + hasInstallPermission);
                    if (!hasInstallPermission) {
                        toInstallPermissionSettingIntent();
                        return;
                    }
                }
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            // Starts the installer only if some activity can handle the intent, avoiding
            // ActivityNotFoundException; code 2 reports a refusal back to onActivityResult.
            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivityForResult(intent, 2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示未知来源对话框
     */
    private void showUnKnowResourceDialog() {
        // Not cancelable, and the cancel button is hidden, so the only way out is the confirm
        // button, which opens settings again while permission is still missing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        View view = View.inflate(mActivity, R.layout.dialog_install_apk, null);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView sureView = view.findViewById(R.id.tv_sure);
        TextView messageView = view.findViewById(R.id.tv_message);
        messageView.setText("App更新需要开启此权限");
        cancelView.setVisibility(View.GONE);
        builder.setView(view);
        final AlertDialog apkInstallDialog = builder.show();
        Window window = apkInstallDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        apkInstallDialog.setCanceledOnTouchOutside(false);
        sureView.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    toInstallPermissionSettingIntent();
                }
            }
            apkInstallDialog.dismiss();
        });
    }

    /**
     * Asks whether to cancel the install. "No" reopens the installer; "yes" exits the whole app
     * through AppManager. The dialog cannot be dismissed any other way.
     */
    private void showApkInstallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        View view = View.inflate(mActivity, R.layout.dialog_install_apk, null);
        TextView messageView = view.findViewById(R.id.tv_message);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView sureView = view.findViewById(R.id.tv_sure);
        cancelView.setText("否");
        messageView.setText("是否取消安装？");
        sureView.setText("是");
        builder.setView(view);
        final AlertDialog apkInstallDialog = builder.show();
        Window window = apkInstallDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        apkInstallDialog.setCanceledOnTouchOutside(false);
        cancelView.setOnClickListener(v -> {
            apkInstallDialog.dismiss();
            openAPKFile();
        });
        sureView.setOnClickListener(v -> {
            apkInstallDialog.dismiss();
            AppManager.getInstance().exitApp();
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(AddFriendEvent addFriendEvent) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(FinishPageEvent event) {
        LogUtils.log("关闭SignInActivity");
        if (!isDestroyed()) {
            finish();
        }
    }


}
