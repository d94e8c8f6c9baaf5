package com.evdalia.baselib.utils;

import android.content.Context;

public class DensityUtil {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
