package com.evdalia.wddgsocial.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the server writes them (yyyy-MM-dd HH:mm:ss) and as the app shows them (to the minute). */
public class DateUtil {

    /** The date of a server time, or null when the text is not one. */
    public static Date parseDate(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
