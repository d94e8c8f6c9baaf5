/*
 * Controller for the sign-in screen. Its four network methods each pass url and params unchanged
 * to the shared NetworkHelper as an asynchronous POST, so results arrive only through the caller's
 * callback. Its navigation methods start the next activity from the Activity argument passed in.
 */
package com.evdalia.wddgsocial.signin.controller;

import android.app.Activity;
import android.content.Intent;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.FinishUserInfoActivity;
import com.evdalia.wddgsocial.others.WebClient.view.activity.WebClientActivity;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;

public class SignInController {
    private SignInActivity mSignInActivity;

    public SignInController(SignInActivity activity) {
        this.mSignInActivity = activity;
    }

    public void loadRecommendFriends(String url, String params, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url,params,callback);
    }

    public void getVerifyCode(String url, String params, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url,params,callback);
    }

    public void realSignIn(String url, String params, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url,params,callback);
    }

    /**
     * Starts the profile-completion screen with no extras and does not finish the caller, so the
     * sign-in screen stays on the back stack.
     */
    public void enterFinishUserInfo(Activity activity) {
        Intent intent = new Intent(activity, FinishUserInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes null as the intent, whereas the startup controller forwards its launch intent to the
     * same method.
     */
    public void enterMain(Activity activity) {
        MainActivity.start(activity,null);
    }

    public void enterAgreement(Activity activity,String url, String agreement) {
        enterWenClient(activity,url,agreement);
    }

    public void enterPrivacy(Activity activity,String url, String privacy) {
        enterWenClient(activity,url,privacy);
    }

    /**
     * The agreement and privacy entries differ only in the title string they pass. The title goes
     * under keyTitle and the address under keyUrl.
     */
    private void enterWenClient(Activity activity,String url, String name) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("keyTitle",name);
        intent.putExtra("keyUrl",url);
        activity.startActivity(intent);
    }

    public void loadUserInfo(String url, String params, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url,params,callback);
    }
}
