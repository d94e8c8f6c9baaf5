/*
 * Converts dp to pixels with the display density, e.g. 10 dp at density 2.75 gives 27.5, rounded
 * to 28.
 */
package com.evdalia.wddgsocial.common.custom;

import android.content.Context;

public class NineImageCombine {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
