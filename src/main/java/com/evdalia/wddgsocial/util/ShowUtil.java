/*
 * Formats a kilometre distance for display, e.g. "0.05" gives "<100m" and "2.5" gives "2.5km".
 */
package com.evdalia.wddgsocial.util;

import android.text.TextUtils;

public class ShowUtil {

    public static String getDistanceString(String distance) {
        distance = TextUtils.isEmpty(distance) ? "未知" : Float.parseFloat(distance) < 0.1 ? "<100m" : distance + "km";
        return distance;
    }

}
