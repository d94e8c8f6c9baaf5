/*
 * Sets up the whole process when Android creates the application. onCreate first stores the
 * instance statically, then starts logging, the LitePal database, Umeng analytics and sharing, the
 * NIM client with any saved login, and crash reporting. Work meant for the main process only sits
 * behind NIMUtil.isMainProcess: push registration, pinyin data, the UI kit, the notification
 * switch, NIM init and the RTS module. Baidu location, GrowingIO and ARouter are set up in every
 * process. Other code reaches the shared state through getInstance, including the main Handler,
 * the channel read from manifest metadata and the public locationService.
 */
package com.evdalia.wddgsocial.common.global;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.evdalia.wddgsocial.common.eventbus.DemoOnlineStateContentProvider;
import com.evdalia.wddgsocial.common.global.rts.RTSHelper;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.api.UIKitOptions;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.query.PinYin;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.UserPreferences;
import com.evdalia.wddgsocial.common.utils.crash.AppCrashHandler;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.sessions.chatroom.ChatRoomSessionHelper;
import com.evdalia.wddgsocial.main.sessions.contact.ContactHelper;
import com.evdalia.wddgsocial.main.sessions.session.NimDemoLocationProvider;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.map.activity.LocationService;
import com.evdalia.wddgsocial.others.mixpush.DemoMixPushMessageHandler;
import com.evdalia.wddgsocial.others.mixpush.DemoPushContentProvider;

import org.litepal.LitePal;

public class JinjinApp extends Application {
    /**
     * Set at the very start of onCreate; getInstance returns null until then.
     */
    private static JinjinApp sJinjinApp;
    private Handler mHandler;
    private String mChannel;
    /**
     * Created in initBaiDuSDK near the end of onCreate, so it is null before that step has run.
     */
    public LocationService locationService;
    public boolean isRefreshLocation = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the init steps, because initUmengShare reads the channel through
        // getInstance(). Assigning it later would make that call hit a null instance.
        sJinjinApp = this;
        //刷新定位数据来源
        isRefreshLocation = true;

        // An Application's onCreate runs on the main thread, so this Handler posts its work to the
        // main Looper.
        initHandler();
        initLog();
        /** 数据库初始化*/
        LitePal.initialize(this);
        /** 友盟初始化*/
        UMConfigure.setLogEnabled(true);
        // initUmeng must run first: it fills mChannel from the manifest, and initUmengShare then
        // passes that value to UMConfigure.init.
        initUmeng();
        initUmengShare();


        //初始化云信SDK
        DemoCache.setContext(sJinjinApp);
        SDKOptions options = NimSDKOptionConfig.getSDKOptions(this);
        // getLoginInfo yields null unless both saved values exist. When they do, it also records
        // the account in DemoCache, which already has its context from the line above.
        NIMClient.init(this, getLoginInfo(), options);

        //bugly初始化
        CrashReport.initCrashReport(sJinjinApp, "YOUR_BUGLY_APP_ID", false);
        AppCrashHandler.getInstance(sJinjinApp);

        // Application.onCreate runs once in every process of the app, so this check keeps UI and
        // service setup in the main process alone.
        if (NIMUtil.isMainProcess(this)) {

            /** Huawei push
             * 客户端运行过程中切到后台需要保存 Activity，init 进行注册
             * */
            ActivityMgr.INST.init(sJinjinApp);
            HeytapPushManager.init(sJinjinApp, true);

            // mix push 注册
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());

            // 注意：以下操作必须在主进程中进行
            // 1、UI相关初始化操作
            // 2、相关Service调用
            // init pinyin
            PinYin.init(this);
            PinYin.validate();
            // 初始化UIKit模块
            initUIKit();
            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 初始化NIM SDK
            NIMInitManager.getInstance().init(true);
            // 初始化音视频模块
            initRTSKit();
            // 初始化 HuaWeiPush
            ActivityMgr.INST.init(sJinjinApp);
            HeytapPushManager.init(sJinjinApp, true);
        }

        // 9.0及以上版本按进程隔离WebView的数据目录
        if (Build.VERSION.SDK_INT >= 28) {
            // The process name gives every process its own WebView data directory suffix, kept
            // the same across launches; only applied on API 28 and above.
            android.webkit.WebView.setDataDirectorySuffix(Application.getProcessName());
        }
        /**
         * 初始化百度定位SDK
         */
        initBaiDuSDK();
        /**
         * 初始化GIO
         */
        initGrowIng();

        // ARouter reads its log and debug switches at init, so both are set before ARouter.init.
        ARouter.openLog();     // Print log
        ARouter.openDebug();   // Turn on debugging mode
        ARouter.init(sJinjinApp);

    }

    //umeng分享初始化
    public void initUmengShare() {
        // The channel stored by initUmeng; it is still null if the package lookup threw
        // NameNotFoundException.
        String channel = JinjinApp.getInstance().getChannel();
        // This is the full init that follows the preInit in initUmeng. The last argument, null,
        // supplies no push secret.
        UMConfigure.init(getInstance(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // WeChat, QQ and WeCom sharing are each given the same file-provider authority string for
        // sharing files.
        PlatformConfig.setWXFileProvider("com.evdalia.wddgsocial.provider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.evdalia.wddgsocial.provider");
        PlatformConfig.setWXWork("YOUR_WXWORK_CORP_ID", "YOUR_WXWORK_SECRET", "YOUR_WXWORK_AGENT_ID", "YOUR_WXWORK_SCHEMA");
        PlatformConfig.setWXWorkFileProvider("com.evdalia.wddgsocial.provider");
    }

    /**
     * 初始化GrowIO
     */
    public void initGrowIng() {
        // Sets the GrowingIO channel to a fixed string, apart from the Umeng channel read from the
        // manifest.
        GrowingIO.startWithConfiguration(this, new Configuration()
                .trackAllFragments()
                .setChannel("内部")
                .setDebugMode(true));
    }

    /**
     * 初始化百度定位SDK
     */
    public void initBaiDuSDK() {
        //百度定位 - 全局Context
        locationService = new LocationService(sJinjinApp);
        //设置定位的全局上下文
        SDKInitializer.initialize(sJinjinApp);
        //百度定位 - 设置坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * Gives the RTS kit an options object whose logout hook calls MainActivity.logout with true,
     * then initialises RTSHelper after RTSKit.init.
     */
    public void initRTSKit() {
        // 初始化音视频模块options
        RTSOptions options = new RTSOptions() {
            // Only lint checks this API 26 annotation; nothing enforces it at run time.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void logout(Context context) {
                // 音视频服务器要求登出
                MainActivity.logout(context, true);
            }
        };

        // 初始化
        RTSKit.init(options);
        RTSHelper.init();
    }

    /**
     * 初始化UIKit模块
     */
    public void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());

        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();

        // 聊天室聊天窗口的定制初始化。
        ChatRoomSessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        // 添加自定义推送文案以及选项
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    public UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/语音/文件等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * 读取本地保存的云信登录信息，缺失时返回 null
     */
    public static LoginInfo getLoginInfo() {
        // Both keys default to the empty string, so a missing value fails the isEmpty checks
        // below.
        String account = SpUtil.getString("imId", "");
        String token = SpUtil.getString("imToken", "");
        // Account and token must both be non-empty. If only one is saved, null is returned and
        // DemoCache's account is left untouched.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * 初始化Logger
     */
    private void initLog() {
        // Because isLoggable returns true for every priority and tag, Logger prints everything,
        // whatever the build type.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return true;
            }
        });
    }

    /**
     * 友盟初始化
     */
    public void initUmeng() {
        try {
            ApplicationInfo applicationInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            mChannel = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException, mChannel keeps its earlier value (null on first use) and
            // setup goes on.
            e.printStackTrace();
        }
        // preInit only registers the key and channel; the full UMConfigure.init happens later, in
        // initUmengShare.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", mChannel);
        UMConfigure.setLogEnabled(true);
    }

    /**
     * 获取渠道名
     */
    public String getChannel() {
        return mChannel;
    }

    /**
     * 获取全局的handler
     */
    public Handler getHandler() {
        // onCreate already creates the Handler, so this branch only runs if getHandler is called
        // before onCreate. The new Handler then binds to the caller's Looper.
        if (mHandler == null) {
            initHandler();
        }
        return mHandler;
    }

    /**
     * 初始化Handler
     */
    public void initHandler() {
        // Replaces any existing Handler. The no-argument constructor binds to the current thread's
        // Looper.
        mHandler = new Handler();
    }

    /**
     * 获得全局唯一的application实例
     */

    public static JinjinApp getInstance() {
        // Each process has its own instance, and this returns null until onCreate has started in
        // the process.
        return sJinjinApp;
    }


}
