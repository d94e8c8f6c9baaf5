/*
 * Routes the profile fragment's actions. Three network methods send caller-given url, JSON and
 * callback through the NetworkHelper singleton. The enter methods start other screens from the
 * Activity passed in. Every launch except enterSignIn first checks isFinishing and quietly does
 * nothing when that activity is closing. Results of requests reach the caller only through its
 * callback.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import android.app.Activity;
import android.content.Intent;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.MineSettingsActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.MyExpActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.MyQrcodeActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.UserInfoActivity;
import com.evdalia.wddgsocial.main.mine.view.fragment.MineFragment;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;

public class MineController {

    private MineFragment mMineFragment;

    public MineController(MineFragment mineFragment) {
        mMineFragment = mineFragment;
    }

    public void loadUserInfo(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

    public void enterSignIn(Activity activity) {
        // Delegates to SignInActivity.start, without the isFinishing guard used by the other enter
        // methods here.
        SignInActivity.start(activity);
    }

    public void enterMyQrcode(Activity activity) {
        Intent intent = new Intent(activity, MyQrcodeActivity.class);
        // When the activity is finishing, the Intent is built but never started, and no error or
        // callback tells the caller.
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    public void enterSettings(Activity activity) {
        Intent intent = new Intent(activity, MineSettingsActivity.class);
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    /**
     * The caller builds the Intent, so the target screen and its extras are decided outside this
     * class; only the isFinishing guard is applied here. enterMyTrends behaves identically.
     */
    public void enterMySupports(Activity activity, Intent intent) {
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    public void enterMyTrends(Activity activity, Intent intent) {
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    public void enterUserInfo(Activity activity) {
        Intent intent = new Intent(activity, UserInfoActivity.class);

        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }


    public void enterMyExp(Activity activity) {
        Intent intent = new Intent(activity, MyExpActivity.class);

        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    /*##################################绑定相关操作################################*/
    public void loadOprAccList(String url, String jsonStr, NetworkCallback callback) {
        // Both binding requests are plain pass-throughs to postAsync, with results delivered only
        // via callback.
        NetworkHelper.getInstance().postAsync(url, jsonStr, callback);
    }

    public void getBindInfo(String url, String jsonString, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonString, callback);
    }
}
