/*
 * Serves the experience list screen. getExpData posts caller-given url and JSON through the
 * NetworkHelper singleton, reporting only via callback. enterExpDetail opens ExpDetailActivity
 * from the Activity passed in.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import android.app.Activity;
import android.content.Intent;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.ExpDetailActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.MyExpActivity;

public class MyExpController {

    private MyExpActivity mMyExpActivity;

    public MyExpController(MyExpActivity myExpActivity) {
        mMyExpActivity = myExpActivity;
    }

    public void getExpData(String url, String jsonString, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonString, callback);
    }

    public void enterExpDetail(Activity activity) {
        // The Intent carries no extras, so nothing from here tells the detail screen which item to
        // show.
        activity.startActivity(new Intent(activity, ExpDetailActivity.class));
    }
}
