/*
 * Holds the MyQrcodeActivity given to its constructor. loadUserInfo forwards url, JSON and
 * callback unchanged to NetworkHelper's singleton postAsync, so results arrive only through the
 * callback.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.MyQrcodeActivity;

public class MyQrcodeController {

    private MyQrcodeActivity mMyQrcodeActivity;

    public MyQrcodeController(MyQrcodeActivity myQrcodeActivity) {
        mMyQrcodeActivity = myQrcodeActivity;
    }

    public void loadUserInfo(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }
}
