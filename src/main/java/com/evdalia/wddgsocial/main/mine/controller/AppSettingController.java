/*
 * Starts the app-setting screens from a caller-supplied Activity and sends one network request.
 * Each enter method builds an explicit Intent for a target Activity and starts it at once, with no
 * isFinishing check. Four of them add an int "mode" extra. As a result, SettingMessageActivity and
 * SettingCommentActivity are each reached by two methods that differ only in that value.
 * Navigation always uses the Activity argument of each call, not the activity stored by the
 * constructor.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import android.app.Activity;
import android.content.Intent;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.AboutsActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.AppSettingActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.SettingAccountActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.SettingCommentActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.SettingMessageActivity;

public class AppSettingController {

    private AppSettingActivity mActivity;

    public AppSettingController(AppSettingActivity settingActivity) {
        mActivity = settingActivity;
    }

    public void enterAccountSetting(Activity activity) {
        activity.startActivity(new Intent(activity, SettingAccountActivity.class));
    }

    public void enterMessageTip(Activity activity) {
        Intent intent = new Intent(activity, SettingMessageActivity.class);
        // Same target as enterPrivacySetting; the two launches differ only in the "mode" extra, 13
        // here and 14 there.
        intent.putExtra("mode", 13);
        activity.startActivity(intent);
    }

    public void enterChatSetting(Activity activity) {
        Intent intent = new Intent(activity, SettingCommentActivity.class);
        // Shares SettingCommentActivity with enterCommentSetting; the intents differ only in mode
        // 10 versus mode 11.
        intent.putExtra("mode", 10);
        activity.startActivity(intent);
    }

    public void enterPrivacySetting(Activity activity) {
        Intent intent = new Intent(activity, SettingMessageActivity.class);
        intent.putExtra("mode", 14);
        activity.startActivity(intent);
    }

    public void enterCommentSetting(Activity activity) {
        Intent intent = new Intent(activity, SettingCommentActivity.class);
        intent.putExtra("mode", 11);
        activity.startActivity(intent);
    }

    public void enterAboutApp(Activity activity) {
        activity.startActivity(new Intent(activity, AboutsActivity.class));
    }

    /**
     * Hands url, json and callback unchanged to NetworkHelper's singleton postAsync; the response
     * comes only through callback, since nothing is returned.
     */
    public void appVersionInfo(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }
}
