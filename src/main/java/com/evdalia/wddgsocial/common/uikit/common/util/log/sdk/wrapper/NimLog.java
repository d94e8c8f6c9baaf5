package com.evdalia.wddgsocial.common.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

/** The IM SDK's log, to logcat. */
public class NimLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
