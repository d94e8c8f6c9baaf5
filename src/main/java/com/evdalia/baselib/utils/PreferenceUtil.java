package com.evdalia.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, the same store that com.evdalia.wddgsocial.util.PreferenceUtil
 * reads (for example "last_login_phone", written here at sign-in).
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void saveString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** Null when the key was never saved. */
    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static void saveLong(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static void saveBool(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
