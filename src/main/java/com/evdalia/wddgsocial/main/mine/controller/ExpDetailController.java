/*
 * Holds the ExpDetailActivity given to its constructor and offers one request. loadExpDetailData
 * passes url, JSON string and callback straight to the NetworkHelper singleton's postAsync, so
 * results arrive only through the callback.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.ExpDetailActivity;

public class ExpDetailController {

    private ExpDetailActivity mExpDetailActivity;

    public ExpDetailController(ExpDetailActivity expDetailActivit) {
        mExpDetailActivity = expDetailActivit;
    }

    public void loadExpDetailData(String url, String jsonString, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonString, callback);
    }
}
