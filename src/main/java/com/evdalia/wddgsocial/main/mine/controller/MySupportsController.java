/*
 * Holds the MySupportsActivity given to its constructor. loadMySupportsData forwards url, param
 * and callback unchanged to NetworkHelper's singleton postAsync, so any response reaches the
 * caller only through that callback.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.MySupportsActivity;

public class MySupportsController {

    private MySupportsActivity mMySupportsActivity;

    public MySupportsController(MySupportsActivity mySupportsActivity) {
        mMySupportsActivity = mySupportsActivity;
    }

    public void loadMySupportsData(String url, String param, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, param, callback);
    }
}
