package com.evdalia.baselib.utils;

import android.content.Context;

/**
 * Converts dp to pixels for the screen's density, and reads the screen height.
 */
public class PixelUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getPX(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
