/*
 * Formats the current date as year-month-day in the device's default locale and time zone.
 */
package com.evdalia.wddgsocial.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Today's date, e.g. 2021-03-09. */
    public static String getDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
