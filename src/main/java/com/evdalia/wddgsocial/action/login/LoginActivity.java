/*
 * Runs a phone-and-SMS-code sign-in screen. Login checks the agreement box and the input, lets at
 * most one tap through per 1.5 seconds, then sends phone, code, invite text, device id, location
 * and IP to the user model. If the returned profile has iedit 0, CompleteUserInfoActivity is
 * opened for a result. Otherwise the returned NetEase id and token log into the IM kit, are saved,
 * notification settings are applied and the screen closes. Asking for a code starts a 60-second
 * countdown on success and, in parallel, asks the server whether to show the invite field.
 */
package com.evdalia.wddgsocial.action.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.app.base.commonutils.RegexUtils;
import com.common.app.base.util.ToastUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.network.DataServerManager;
import com.evdalia.baselib.utils.DeviceInfoUtil;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.WebViewActivity;
import com.evdalia.wddgsocial.demo.DemoCache;
import com.evdalia.wddgsocial.demo.config.preference.Preferences;
import com.evdalia.wddgsocial.demo.config.preference.UserPreferences;
import com.evdalia.wddgsocial.util.LogInOutUtil;
import com.evdalia.wddgsocial.util.PreferenceUtil;
import com.evdalia.wddgsocial.util.RxCountDown;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

// The older sign-in keeps its route in a group of its own: /app/loginAction (group "app") is the live SignInActivity.
@Route(path = "/app/loginAction", group = "older")
public class LoginActivity extends BaseActivity implements LoginContract.View {
    /**
     * Intent extra key read in initData; the static starters below always set it, and a missing
     * extra reads as true.
     */
    public static final String EXTRA_GO_MAIN = "go_main";
    private static final String KICK_OUT = "KICK_OUT";
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * Request code for CompleteUserInfoActivity, started in loginAction and matched in
     * onActivityResult.
     */
    private static final int isLogin = 9;

    EditText mPhoneEditText;
    EditText mCaptchaEditText;
    TextView mGetCaptchaTextView;
    Button mLoginButton;
    private LoginPresenter mPresenter;
    private LoginRecomUserImgAdapter imgAdapter;
    private List<String> imgList = new ArrayList<>();
    @Deprecated
    private boolean mGoMainActivity = true;
    private LinearLayout llImgs;
    private CheckBox ckAgree;
    /**
     * Set in onDestroy so the countdown's takeUntil predicate ends the stream on its next tick
     * once the screen is gone.
     */
    private boolean isDestroy;

    private RelativeLayout rlInvite;
    private EditText etInvite;
    private Context context;
    private RecyclerView imgRecycler;
    /**
     * Passes the caller's flag under EXTRA_GO_MAIN; the one-argument overload below always passes
     * false.
     */
    public static void startThisActivity(Context activity, boolean goMainActivity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(EXTRA_GO_MAIN, goMainActivity);
        activity.startActivity(intent);
    }

    public static void startThisActivity(Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(EXTRA_GO_MAIN, false);
        activity.startActivity(intent);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing instance forward and closes the
     * activities above it, instead of stacking a second login screen.
     */
    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_GO_MAIN, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusWhite();

        mPresenter = new LoginPresenter(this);
        // context must be assigned before initView and initListener, which pass it to the layout
        // manager, toasts and LocationHelper.
        context = this;
        initData();
        initView();
        // Listeners attach to views looked up in initView, so this call has to come after it.
        initListener();
        // 基本权限管理
        requestBasicPermission();

        // Its callback fills imgAdapter and shows llImgs, both created in initView, so this runs
        // last.
        loadImgList();
    }

    /**
     * Location permissions; login reads the coordinates it sends from LocationHelper.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private void requestBasicPermission() {
        MPermission.with(LoginActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermission, which routes it to the methods below annotated with
        // request code 110.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Denial and never-ask-again share this handler; both only show a toast and leave the login
     * flow usable.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        mGoMainActivity = getIntent().getBooleanExtra(EXTRA_GO_MAIN, true);
    }

    public void initView() {
        rlInvite = findViewById(R.id.rl_invite);
        etInvite = findViewById(R.id.et_invite);
        ckAgree = (CheckBox) findViewById(R.id.ck_agree);
        // Agreement starts checked, so login goes ahead unless the user unchecks it.
        ckAgree.setChecked(true);
        mPhoneEditText = (EditText) findViewById(R.id.phoneEditText);
        mCaptchaEditText = (EditText) findViewById(R.id.captchaEditText);
        mGetCaptchaTextView = (TextView) findViewById(R.id.getCaptchaTextView);
        mLoginButton = (Button) findViewById(R.id.loginButton);


        // Pre-fills the number stored under last_login_phone; a missing or empty value leaves the
        // field blank.
        String lastPhone = PreferenceUtil.getString("last_login_phone");
        if (!TextUtils.isEmpty(lastPhone)) {
            mPhoneEditText.setText(lastPhone);
        }
        mPhoneEditText.setFocusable(true);
        mPhoneEditText.setFocusableInTouchMode(true);
        mPhoneEditText.requestFocus();

        // Opens the keyboard with the window, matching the focus just requested on the phone
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        llImgs = (LinearLayout) findViewById(R.id.ll_imgs);
        // Hidden until loadImgList succeeds; if that request fails the strip stays hidden.
        llImgs.setVisibility(View.GONE);
        // The adapter keeps a reference to imgList, which loadImgList later fills in place.
        imgAdapter = new LoginRecomUserImgAdapter(this, imgList);
        imgRecycler = (RecyclerView) findViewById(R.id.recycler);
        imgRecycler.setHasFixedSize(true);
        imgRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        imgRecycler.setAdapter(imgAdapter);
    }

    public void initListener() {
        findViewById(R.id.bt_yonghuxieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://203.0.113.10:8081/HTML/yhxy");
                bundle.putString("title","用户协议");
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
            }
        });

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves to the code field only when the length is exactly 11. A paste that
                // makes the text longer skips the jump.
                if (s.length() == 11) {
                    mCaptchaEditText.requestFocus();
                }
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: agreement, both fields filled, environment switch,
                // number format, tap throttle. Each failure returns before any request.
                if (!ckAgree.isChecked()) {
                    ToastUtil.showCenterToast(LoginActivity.this, "阅读并同意近近用户协议后才能登录");
                    return;
                }
                String captcha = mCaptchaEditText.getText().toString();
                String userPhone = mPhoneEditText.getText().toString();
                if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(captcha)) {
                    ToastUtil.showCenterToast(context, "手机和验证码必须都填写");
                    return;
                }
                // This fixed number is tested before the format check. It clears the
                // DataServerManager instance, flips isTest, saves the flag under key_test and
                // returns without logging in.
                if (userPhone.equals("99020002010")) {
                    DataServerManager.getInstance().clearInstance();
                    DataServerManager.isTest = !DataServerManager.isTest;
                    if (DataServerManager.isTest)
                        ToastUtil.showCenterToast(context, "切入测试环境成功");
                    else
                        ToastUtil.showCenterToast(context, "切入产线环境成功");
                    com.evdalia.baselib.utils.PreferenceUtil.saveBool("key_test", DataServerManager.isTest, context.getApplicationContext());
                    return;
                }
                if (!RegexUtils.checkMobile(userPhone)) {
                    ToastUtil.showCenterToast(context, "手机号码格式错误");
                    return;
                }
                // Only taps that pass the checks above reach the throttle. For example, an
                // accepted tap at 1000 ms, then a tap at 2000 ms (gap 1000) is dropped, and a tap
                // at 2600 ms (gap 1600) goes through. lastClickTime starts at 0, so the first tap
                // always passes.
                long timeStamp = System.currentTimeMillis();
                if (timeStamp - lastClickTime > 1500) {
                    lastClickTime = timeStamp;
                } else {
                    return;
                }
                // The button stays disabled until a server error or an IM login failure or
                // exception re-enables it. On success the screen closes.
                mLoginButton.setClickable(false);
                showActionDialog();
                // Coordinates are turned into strings by concatenation, e.g. 120.5 becomes
                // "120.5".
                double lon = LocationHelper.getInstance(context).getmLocation().getLongitude();
                double lat = LocationHelper.getInstance(context).getmLocation().getLatitude();
                // The invite text is sent even while its row is hidden, as an empty string if
                // untouched.
                JinJinModelSet.getInstance().getUserModelSet()
                        .loginCheck(userPhone, captcha, etInvite.getText().toString(),
                                DeviceInfoUtil.getDeviceId(context),("" + lon), "" + lat,DeviceInfoUtil.getIPAddress(context))
                        .subscribe(new BaseSubscriber<UserBean>(LoginActivity.this) {
                            @Override
                            public void onNextStep(UserBean userBean) {
                                loginAction(userBean);
                            }

                            @Override
                            public void onErrorStep(String message) {
                                // Re-enables the button so the user can retry; a null message
                                // shows no toast.
                                mLoginButton.setClickable(true);
                                if (message != null)
                                    ToastUtil.showToast(LoginActivity.this,message);
                            }
                        });

            }
        });

        mGetCaptchaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showCenterToast(context, "手机号必须填写");
                    return;
                }
                if (!RegexUtils.checkMobile(phone)) {
                    ToastUtil.showCenterToast(context, "手机号码格式错误");
                    return;
                }
                // Disabled at once so repeated taps can't send several code requests before a
                // reply.
                mGetCaptchaTextView.setEnabled(false);
                mGetCaptchaTextView.setText("正在获取...");
                JinJinModelSet.getInstance().getUserModelSet()
                        .sendPhoneVcode(phone)
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onNextStep(String s) {
                                // The countdown starts only after the server accepts; the returned
                                // string is placed straight into the code field.
                                setGetCodeCountDown();
                                mCaptchaEditText.setText(s);
                            }

                            @Override
                            public void onErrorStep(String message) {
                                // Restores the original label so another request can be made.
                                mGetCaptchaTextView.setEnabled(true);
                                mGetCaptchaTextView.setText(R.string.get_captcha);
                                if (message != null)
                                    ToastUtil.showToast(LoginActivity.this,message);
                            }
                        });

                // Runs alongside the code request, whatever its outcome, so the invite row
                // reflects this number.
                checkUser(phone);
            }
        });

    }

    private void setGetCodeCountDown() {
        // RxCountDown emits the remaining seconds. takeUntil passes each value through and
        // completes after the first one that is 0 or seen after destruction, so 0 is still shown
        // before onCompleted sets the label to 重新获取 and re-enables the view.
        RxCountDown.countDown(60)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .takeUntil(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        return integer == 0 || isDestroy;
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        mGetCaptchaTextView.setText("重新获取");
                        mGetCaptchaTextView.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // For example, 42 shows as 42秒后重试. The view is disabled again on each
                        // tick.
                        mGetCaptchaTextView.setText(String.format("%s秒后重试", String.valueOf(integer)));
                        mGetCaptchaTextView.setEnabled(false);
                    }
                });
    }

    /**
     * A true answer shows the invite row. A false answer or any error hides it, so the row never
     * stays open from an earlier number.
     */
    private void checkUser(String userPhone) {
        JinJinModelSet.getInstance().getUserModelSet()
                .firstLoginCheck(userPhone)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNextStep(Boolean aBoolean) {
                        if (aBoolean) {
                            rlInvite.setVisibility(View.VISIBLE);
                        } else {
                            rlInvite.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onErrorStep(String message) {
                        rlInvite.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Also the closing step after IM login succeeds and after the profile screen returns
        // cancelled.
        finish();
    }

    @Override
    public void onGetCaptchaSuccess(String captcha) {
        setGetCodeCountDown();
        mCaptchaEditText.setText(captcha);
    }

    @Override
    public void onLoginSuccess(UserBean bean) {

        // Only iedit 0 leads anywhere; any other value does nothing here.
        int userinfoResult = bean.getUserinfo().getIedit();

        if (userinfoResult == 0) {
            CompleteUserInfoActivity.start(LoginActivity.this, bean);
        }

    }


    @Override
    public void onGetCaptchaFail() {
        mGetCaptchaTextView.setEnabled(true);
        mGetCaptchaTextView.setText(R.string.get_captcha);
        ToastUtil.showCenterToast(LoginActivity.this, getString(R.string.try_again));
    }

    @Override
    public void onLoginFail(String errorMessage) {
        // Dismisses the progress dialog before showing the server's message.
        dismissActionDialog();
        ToastUtil.showCenterToast(LoginActivity.this, errorMessage);
    }

    /**
     * Stores the IM account and token through Preferences.
     */
    private void saveLoginInfo(final String accounts, final String token) {
        Preferences.saveUserAccount(accounts);
        Preferences.saveUserToken(token);
    }

    private void onLoginDone() {

    }

    /**
     * Applies the saved notification toggle and status-bar config. When no config is saved,
     * DemoCache's default is used and also stored, so later calls read it from UserPreferences.
     */
    private void initNotificationConfig() {

// 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
// 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
// 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Records the sign-in with analytics under the numeric user id, then branches on iedit: 0 goes
     * to profile completion, anything else logs into the IM kit.
     */
    private void loginAction(final UserBean userBean) {
        MobclickAgent.onProfileSignIn("" + userBean.getUserinfo().getIuserid());
        int userinfoResult = userBean.getUserinfo().getIedit();
        if (userinfoResult == 0) {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, CompleteUserInfoActivity.class);
            intent.putExtra("bean", userBean);
            // The result comes back in onActivityResult under isLogin. This screen stays
            // underneath until then.
            startActivityForResult(intent, isLogin);
        } else {
            // 构建帐号
            LoginInfo info = new LoginInfo(userBean.getNeteaseID(), userBean.getToken());
            // The callback's three outcomes each end the attempt. Success stores and closes;
            // failure and exception dismiss the dialog and re-enable the button.
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {

                        @Override
                        public void onSuccess(LoginInfo param) {
                            LoginActivity.this.onLoginDone();
                            // Caches the account before saving it and setting up notifications,
                            // then LogInOutUtil takes over the signed-in user before this screen
                            // closes.
                            DemoCache.setAccount(userBean.getNeteaseID());
                            saveLoginInfo(userBean.getNeteaseID(), userBean.getToken());

                            // 初始化消息提醒
                            initNotificationConfig();

                            LogInOutUtil.loginNewAction(userBean);
                            onBackPressed();
                        }

                        @Override
                        public void onFailed(int code) {
                            LoginActivity.this.onLoginDone();
                            dismissActionDialog();
                            // 302 and 404 show the generic login_failed text, 422 shows the
                            // disabled-account text with the code, and any other code shows it
                            // raw, e.g. 500 gives 登录失败: 500.
                            if (code == 302 || code == 404) {
                                Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                            } else if (code == 422) {
                                Toast.makeText(LoginActivity.this, "账号被禁用: " + code, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                            }
                            mLoginButton.setClickable(true);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            mLoginButton.setClickable(true);
                            dismissActionDialog();
                            Toast.makeText(LoginActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                            LoginActivity.this.onLoginDone();
                        }
                    };
            // Starts the IM login; only the callback above decides what happens next.
            NimUIKit.login(info, callback);
        }
    }


    private void loadImgList() {
        JinJinModelSet.getInstance().getCommonModelSet()
                .loginPageViewAvatar()
                .subscribe(new BaseSubscriber<List<String>>() {
                    @Override
                    public void onNextStep(List<String> strings) {
                        // Clears and refills the same list rather than replacing it, because the
                        // adapter holds this list object. notifyDataSetChanged then redraws it and
                        // the strip becomes visible.
                        imgList.clear();
                        imgList.addAll(strings);
                        imgAdapter.notifyDataSetChanged();
                        llImgs.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onErrorStep(String message) {

                    }
                });
    }

    private void doLogin(String ip) {
        String captcha = mCaptchaEditText.getText().toString();
        String userPhone = mPhoneEditText.getText().toString();
        double lon = LocationHelper.getInstance(context).getmLocation().getLongitude();
        double lat = LocationHelper.getInstance(context).getmLocation().getLatitude();
        JinJinModelSet.getInstance().getUserModelSet()
                .loginCheck(userPhone, captcha, etInvite.getText().toString(), DeviceInfoUtil.getDeviceId(context), (lon + ""), lat + "",
                        ip)
                .subscribe(new BaseSubscriber<UserBean>(LoginActivity.this) {
                    @Override
                    public void onNextStep(UserBean userBean) {
                        loginAction(userBean);
                    }

                    @Override
                    public void onErrorStep(String message) {
                        mLoginButton.setClickable(true);
                        if (message != null)
                            ToastUtil.showToast(LoginActivity.this, message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is Activity.RESULT_CANCELED. Any other result from the profile screen
        // keeps this one open.
        if (requestCode == isLogin && resultCode == 0) { //back
            onBackPressed();
        }

    }

    public String getIMEI(){
        TelephonyManager TelephonyMgr = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE it returns an empty string instead of asking the system.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return TelephonyMgr.getDeviceId();
    }

    /**
     * Time in milliseconds of the last login tap that passed the throttle.
     */
    private long lastClickTime = 0;
}
