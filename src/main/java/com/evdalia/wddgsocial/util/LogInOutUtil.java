/*
 * Tracks and changes the signed-in user. Login stores the user bean in both the application object
 * and UserHelper, then initialises UserConvertCenter; logout signs out of the NIM SDK and
 * analytics, clears caches and the saved token and account, then clears the same stores.
 * isUserLogin reads UserHelper while getUserEntity reads the application object, so the two agree
 * only after loginNewAction or logoutAction has updated both. Every UserHelper call uses the
 * static context set from NimApplication at class load or by init.
 */
package com.evdalia.wddgsocial.util;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.analytics.MobclickAgent;
import com.evdalia.baselib.entity.response.UserEntity;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.wddgsocial.demo.DemoCache;
import com.evdalia.wddgsocial.demo.NimApplication;
import com.evdalia.wddgsocial.demo.config.preference.Preferences;

public class LogInOutUtil {

    // The running Application, which the older version's NimApplication hands out; init may set another.
    public static Context context = NimApplication.getInstance().getApplicationContext();

    public static void init(Context context) {
        // Keeps the application context so the static field does not hold an Activity.
        LogInOutUtil.context = context.getApplicationContext();
    }

    public static boolean isUserLogin() {
        // Logged in means UserHelper holds a non-null bean; no token is checked.
        UserBean userBean = UserHelper.getInstance(context.getApplicationContext()).getUserBean();
        return userBean != null;
    }

    public static void initLogInStates() {
        UserHelper.getInstance(context).init();
    }

    public static UserEntity getUserEntity() {
        return NimApplication.getInstance().getUserEntity();
    }

    public static long getUserId() {
        // Returns 0 when there is no user entity.
        return getUserEntity() != null ? getUserEntity().getUserId() : 0;
    }

    public static void loginNewAction(UserBean userBean) {
        NimApplication.getInstance().setUserBean(userBean);
        UserHelper.getInstance(context).setUserBean(userBean);
        // Called last, once both stores already hold the new bean.
        UserConvertCenter.getInstance().init();
    }


    //退出用户
    public static void logoutAction() {
        //退出登录网易云信
        NimUIKit.logout();
        // 清理缓存&注销监听&清除状态
        NIMClient.getService(AuthService.class).logout();
        // Analytics sign-off, cache clearing and blanking the saved token and account run before
        // the user stores are cleared.
        MobclickAgent.onProfileSignOff();
        DemoCache.clear();
        Preferences.saveUserToken("");
        Preferences.saveUserAccount("");
        DropManager.getInstance().destroy();
        NimApplication.getInstance().setUserBean(null);
        UserHelper.getInstance(context).clearLogin();
        UserConvertCenter.getInstance().clear();
    }
}
