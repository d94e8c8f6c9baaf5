package com.common.app.base.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the times that lists show.
 */
public class TimeUtil {

    /** The date in the given pattern, or "" for no date. */
    public static String date2Str(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Tells how long ago a "yyyy-MM-dd HH:mm:ss" time was: "刚刚" within a minute, "N分钟前" within
     * an hour, "N小时前" within a day, else the time in outFormat. Text that is no such time comes
     * back as it is.
     */
    public static String formatDateStr2Desc(String str, String outFormat) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return str;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return date2Str(date, outFormat);
    }
}
