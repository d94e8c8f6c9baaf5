/*
 * Serves the red-envelope record screen. getDataList posts caller-given url and JSON through the
 * NetworkHelper singleton, with results only via callback. enterExpDetail opens ExpDetailActivity
 * from the passed Activity.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import android.app.Activity;
import android.content.Intent;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.ExpDetailActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.RedEnvelopeRecordActivity;

public class MyRedEnvelopeController {

    private RedEnvelopeRecordActivity mRecordActivity;

    public MyRedEnvelopeController(RedEnvelopeRecordActivity recordActivity) {
        mRecordActivity = recordActivity;
    }

    public void getDataList(String url, String jsonStr, NetworkCallback callback){
        NetworkHelper.getInstance().postAsync(url, jsonStr, callback);
    }

    public void enterExpDetail(Activity activity) {
        // Same launch as MyExpController.enterExpDetail: no extras and no isFinishing check.
        activity.startActivity(new Intent(activity, ExpDetailActivity.class));
    }
}
