/*
 * Runs the splash and entry screen. The static firstEnter flag is shared by every instance in the
 * process and splits launches into two paths. On the first launch, onCreate runs a chain of
 * permission requests: phone state, then storage, then location. Once all are granted, it starts
 * the location service and checks for an update. It then polls until NimUIKit has finished
 * initialising before routing. On any later creation, it goes straight to onIntent. onIntent
 * routes notification, FCM and AV-chat intents to MainActivity with the matching extras. Every
 * route that continues ends in showMainActivity, which starts MainActivity and finishes this
 * screen.
 */
package com.evdalia.wddgsocial.action.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.common.app.base.util.ToastUtil;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.ApkInfoBean;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.dialog.ui.listener.OnBtnClickL;
import com.evdalia.baselib.widget.dialog.ui.widget.MaterialDialog;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.main.MainActivity;
import com.evdalia.wddgsocial.demo.DemoCache;
import com.evdalia.wddgsocial.demo.common.util.sys.SysInfoUtil;
import com.evdalia.wddgsocial.demo.config.preference.Preferences;
import com.evdalia.wddgsocial.service.LocationGetService;
import com.evdalia.wddgsocial.util.PreferenceUtil;
import com.evdalia.wddgsocial.util.update.DownloadApk;
import com.evdalia.wddgsocial.widget.MyDialog;
import com.evdalia.wddgsocial.widget.OnUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SplashActivity extends BaseActivity implements LoginContract.SplashView {
    static final public int GO_NEXT_PAGE = 100;
    public static final int DELAY = 3000;
    public static final int MESSAGE_GO_MAIN = 1;

    private SplashPresenter mPresenter;
    private ImageFragment[] mFragments;
    private ViewPager mViewPager;

    /**
     * Flips to false the first time nextAction runs and stays false until the process dies, so
     * later splash instances skip the permission and update chain.
     */
    private static boolean firstEnter = true;
    /**
     * Kept so that a failed download can show the same update dialog again.
     */
    private ApkInfoBean mApkInfoBean;
    private boolean mIsCheckPermission = true;
    /**
     * Built lazily once and reused, so repeated denials never create a second dialog.
     */
    private MaterialDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Marks the main task as launching while this screen lives; onDestroy clears the mark.
        DemoCache.setMainTaskLaunching(true);

        if (savedInstanceState != null) {
            // A restored activity gets an empty Intent, so onIntent cannot replay the notification
            // or FCM extras from the original launch.
            setIntent(new Intent()); // 重置Intent
        }

        if(!firstEnter){
            /**
             * 直接打开
             */
            onIntent();

        }else{
            setTraslusalteStatusBar();
            initData();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onIntent();
    }

    /**
     * With no cached account, this finishes and starts MainActivity only when
     * SysInfoUtil.stackResumed reports false. Otherwise the intent is checked in a fixed order:
     * notification extra, FCM payload, AV-chat extras, then a brought-to-front launcher tap.
     */
    private void onIntent() {
        if (TextUtils.isEmpty(DemoCache.getAccount())) {
            // 若没有登录过，开启登录界面
            if (!SysInfoUtil.stackResumed(this)) {
                MainActivity.start(this, null);
            }
            finish();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) { // 点击通知条
                    parseNotifyIntent(intent);
                    return;
                } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) { // 点击FCM消息
                    parseFCMNotifyIntent(NIMClient.getService(MixPushService.class).parseFCMPayload(intent));
                    return;
                } else if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION) || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                    parseNormalIntent(intent);
                    return;
                } else {
                    // 点击应用图标
                    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                        finish();
                        return;
                    }
                }
            }
            // Reaching here means no special extra matched. It finishes only when this is not the
            // first entry and there is no intent; every other case opens MainActivity without
            // extras.
            if(firstEnter == false && intent == null){
                finish();
            }else{
                showMainActivity();
            }

        }
    }

    /**
     * Each permission step moves to the next only when its request emits true. Any false shows the
     * permission dialog, whose single button finishes the activity. In RxPermissions, a request
     * for several permissions emits one Boolean that is true only if all of them were granted.
     */
    public void initData() {

        mPresenter = new SplashPresenter(this);

        //先获取手机权限
        new RxPermissions(this).request("android.permission.READ_PHONE_STATE").subscribe(
                new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // The onCompleted and onError callbacks of each of the three permission requests
                // only clear mIsCheckPermission; the chain advances solely through onNext.
                mIsCheckPermission = false;
            }

            @Override
            public void onError(Throwable e) {
                mIsCheckPermission = false;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applyReadWrite();
                }else{
                    showPermissionDialog();
                }
            }
        });
    }


    private void showPermissionDialog() {

        if (dialog == null) {
            dialog = new MaterialDialog(this)
                    .title("权限申请")
                    .content("在设置-应用-近近-权限中开启获取手机信息权限，以正常使用近近功能")
                    .btnNum(1)
                    .btnText("确定");

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    finish();
                }
            });
        }

        // Guards against calling show again when a later denial arrives while the dialog is
        // already up.
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 申请读/写权限
     */
    private void applyReadWrite() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mIsCheckPermission = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIsCheckPermission = false;

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            applyLocation();
                        } else {
                            showPermissionDialog();
                        }
                    }
                });
    }

    /**
     * 请求定位权限
     */
    private void applyLocation() {
        new RxPermissions(this)
                .request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(new Subscriber<Boolean>() {
                               @Override
                               public void onCompleted() {
                                   mIsCheckPermission = false;
                               }

                               @Override
                               public void onError(Throwable e) {
                                   mIsCheckPermission = false;

                               }

                               @Override
                               public void onNext(Boolean aBoolean) {
                                   if (aBoolean) {
                                       //开启定位服务
                                       startService(new Intent(getApplicationContext(), LocationGetService.class));
                                       // The update check runs only after the location service has
                                       // been started, so both always happen together on the
                                       // granted path.
                                       checkUpdate();
                                   } else {
                                       showPermissionDialog();
                                   }
                               }
                           }
                );
    }

    private void checkUpdate(){

        JinJinModelSet.getInstance().getCommonModelSet().checkUpdate()
                .subscribe(new BaseSubscriber<List<ApkInfoBean>>() {
                    @Override
                    public void onNextStep(List<ApkInfoBean> result) {
                        // Only the first entry of the server list is compared. For example, server
                        // version 12 against installed versionCode 11 shows the dialog, while an
                        // equal version or an empty or null list continues to nextAction.
                        if(result != null && !result.isEmpty() && result.get(0).getvVersionNo()>getAPPVersionCode()){
                            //提示用户升级
                            showUpdateDialog(result.get(0));
                        }else{
                            nextAction();
                        }
                    }

                    @Override
                    public void onErrorStep(String err) {
                        // A failed update request still continues startup, so a network error does
                        // not hold the user on the splash.
                        nextAction();//获取服务器信息失败
                    }
                });
    }

    private void nextAction() {
        // The flag is cleared before scheduling, so even if nextAction is reached again, at most
        // one polling runnable is ever queued per process.
        if(firstEnter) {
            firstEnter = false;
            //检查是否自动登录
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // 等待主界面准备工作完毕
                    if (!NimUIKit.isInitComplete()) {
                        // The runnable re-posts itself every 100 ms until the UI kit is ready;
                        // removing callbacks in onDestroy stops this loop.
                        handler.postDelayed(this, 100);
                    } else if (canAutoLogin()) {
                        onIntent();
                    } else {
                        MainActivity.start(SplashActivity.this, null);
                        finish();
                    }
                }
            };
            handler.postDelayed(runnable, 100);
        }
    }

    /**
     * Returns 0 when the package lookup fails, so then any positive server version number triggers
     * the update dialog.
     */
    public int getAPPVersionCode() {
        int currentVersionCode=0;
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String appVersionName = info.versionName; // 版本名
            currentVersionCode = info.versionCode; // 版本号
            System.out.println(currentVersionCode + " " + appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    private void showUpdateDialog(ApkInfoBean apkInfoBean) {
        mApkInfoBean = apkInfoBean;
        MyDialog.showUpdateDialog(this, apkInfoBean, new OnUpdateListener() {
            @Override
            public void onClickCancel() {
                // A forced flag of 1 makes Cancel close the splash; any other value continues with
                // nextAction.
                if(apkInfoBean.getiForcedFlag()==1){
                    finish();
                }else{
                    nextAction();
                }
            }

            @Override
            public void onClickOK() {
                DownloadApk downloadApk = new DownloadApk(SplashActivity.this);
                downloadApk.downLoadApk(apkInfoBean.getvVersionUrl());
                downloadApk.setDownloadListener(new DownloadApk.DownloadListener() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(SplashActivity.this, "下载失败");
                        // On download failure the dialog is rebuilt from mApkInfoBean, so the user
                        // can retry or cancel under the same forced rule.
                        showUpdateDialog(mApkInfoBean);
                    }
                });
            }
        });
    }

    private boolean canAutoLogin() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list or one holding more than one message opens MainActivity plainly; otherwise
        // only the first message is forwarded under the same extra key.
        if (messages == null || messages.size() > 1) {
            showMainActivity();
        } else {
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        }
    }

    private void parseFCMNotifyIntent(String payloadString) {
        // The FCM payload is read as a JSON map; only the sessionID and sessionType keys are used.
        // sessionType is parsed as an int for SessionTypeEnum.typeOfValue. The empty message with
        // time 0 only carries the session target; if either key is missing, MainActivity opens
        // without extras.
        Map<String, String> payload = JSON.parseObject(payloadString, Map.class);
        String sessionId = payload.get("sessionID");
        String type = payload.get("sessionType");
        if (sessionId != null && type != null) {
            int typeV = Integer.valueOf(type);
            IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(typeV), 0);
            Intent intent = new Intent();
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
            showMainActivity(intent);
        } else {
            showMainActivity();
        }
    }

    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    private void showMainActivity() {
        showMainActivity(null);
    }

    private void showMainActivity(Intent intent) {
        MainActivity.start(this,intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 第一次进入标识
        PreferenceUtil.saveBool("first_use", false);

        handler.removeCallbacksAndMessages(null);
        DemoCache.setMainTaskLaunching(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 清空Bundle防止framework恢复UI状态
        outState.clear();
    }


    /**
     * Built during field initialisation with no explicit Looper, so it binds to the creating
     * thread's looper, and posted runnables run on that thread. Its callback returns false for
     * every message, so it acts only as a runnable scheduler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

}
