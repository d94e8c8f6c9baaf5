/*
 * Holds the MyTrendsActivity given to its constructor. loadMyTrendsData passes url, param and
 * callback straight to NetworkHelper's singleton postAsync, so results arrive only through the
 * callback.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.MyTrendsActivity;

public class MyTrendsController {
    private MyTrendsActivity mMyTrendsActivity;

    public MyTrendsController(MyTrendsActivity myTrendsActivity) {
        mMyTrendsActivity = myTrendsActivity;
    }

    public void loadMyTrendsData(String url, String param, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, param, callback);
    }

}
