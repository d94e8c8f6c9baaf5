/*
 * Sends each user, login, bind-info and friend-list request as an asynchronous POST of the
 * caller's JSON body to the caller's URL through the shared NetworkHelper instance. Each method
 * returns at once, and the outcome reaches the supplied NetworkCallback. It also shows a friend
 * tip dialog on a given activity.
 */
package com.evdalia.wddgsocial.main;

import android.app.Activity;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

/**
 * @Description 负责获取数据,通知控制器
 */
public class MainController {

    private MainActivity mMainActivity;

    public MainController(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    //获取用户信息
    public void loadUserInfo(String url, String json, NetworkCallback callback) {
        // The method returns before the response arrives, so callers must act on the result only
        // inside the callback.
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

    //扫码获取用户信息
    public void queryUserInfoByQr(String url, String json, NetworkCallback mUserInfoCallback) {
        NetworkHelper.getInstance().postAsync(url, json, mUserInfoCallback);
    }

    //通过userId获取用户信息
    public void queryUserByUserId(String url, String json, NetworkCallback mUserInfoCallback) {
        NetworkHelper.getInstance().postAsync(url, json, mUserInfoCallback);
    }
    //账号登录操作
    public void operateAccountLogin(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

    public void getBindInfo(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

    /**
     * The dialog is shown on the activity passed in here, not on the one stored at construction.
     */
    public void showFriendTip(Activity activity,String msg) {
        MyDialog.showFriendDialog(activity, msg,null);
    }

    public void getFriendList(String url, String  json,NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json,callback);
    }
}
