package com.evdalia.baselib.utils;

import android.content.Context;

public class NetWorkUtil {

    /** 0 without a network; otherwise the kind WebUtil.getAPNType tells. */
    public static int getNetWorkType(Context context) {
        return WebUtil.getAPNType(context);
    }
}
