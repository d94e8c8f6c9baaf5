package com.evdalia.baselib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.app.base.util.ToastUtil;

/**
 * Told of connectivity changes (android.net.conn.CONNECTIVITY_CHANGE); says so when the network is lost.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WebUtil.getAPNType(context) == WebUtil.NONE) ToastUtil.showCenterToast(context, "请检查你的网络状况");
    }
}
