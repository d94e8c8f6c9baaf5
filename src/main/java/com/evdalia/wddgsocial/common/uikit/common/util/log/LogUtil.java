package com.evdalia.wddgsocial.common.uikit.common.util.log;

import android.util.Log;

/** The IM kit's log, to logcat. */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
