/*
 * Holds the QrCodeShareActivity given to its constructor. loadMyTrendsData forwards url, param and
 * callback unchanged to NetworkHelper's singleton postAsync, with results only via callback.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.QrCodeShareActivity;

public class QrCodeController {

    private QrCodeShareActivity mActivity;

    public QrCodeController(QrCodeShareActivity activity) {
        mActivity = activity;
    }

    public void loadMyTrendsData(String url, String param, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, param, callback);
    }
}
