package com.evdalia.wddgsocial.video.utils;

import java.util.Locale;

public class TimeUtil {

    /** A length in milliseconds as minutes:seconds, to the nearest second: 65000 gives "01:05", 59600 "01:00". */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
