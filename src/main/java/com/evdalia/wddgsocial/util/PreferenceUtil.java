/*
 * Reads and writes single values in the app's default SharedPreferences, looked up on every call
 * from the NimApplication context; the constants name the keys the app stores. Writes use commit,
 * so each finishes writing before the method returns and blocks the calling thread meanwhile.
 */
package com.evdalia.wddgsocial.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdalia.wddgsocial.demo.NimApplication;

public class PreferenceUtil {

    /**
     * Keys are stored under these exact strings; renaming one leaves values saved under the old
     * name unread.
     */
    public static final String KEY_USER = "key_user";
    public static final String KEY_TEST = "key_test";
    public static final String KEY_CHECK_UPDATE = "notifyApkUpdate";//检查版本更新
    public static final String KEY_LAST_CHECK_VERSION_TIME = "last_check_version_time";//上次检测版本时间
    public static final String KEY_FIRST_USE = "first_use";//是否第一次使用app
    public static final String KEY_FIRST_OPEN = "first_open";//是否第一次打开
    public static final String KEY_LAST_NICK_NAME = "last_nick_name";//上次登录昵称
    public static final String KEY_LAST_LOGIN_PHONE = "last_login_phone";//上次登录手机号
    public static final String KEY_LAST_LOGIN_USER_ID = "last_login_user_id";//上次登录ID
    public static final String KEY_LAST_LOGIN_NAME = "last_login_name";//上次登录名
    public static final String KEY_LAST_GET_DYNAMIC_TIME = "last_get_dynamic_time";

    /**
     * The suppression silences the lint hint to use apply, which would write asynchronously.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveString(String key, String value) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(NimApplication.getInstance().getApplicationContext());
        spf.edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(NimApplication.getInstance().getApplicationContext());
        // Returns null when the key is absent, so callers must check before use.
        return spf.getString(key, null);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLong(String key, long value) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(NimApplication.getInstance().getApplicationContext());
        spf.edit().putLong(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(NimApplication.getInstance().getApplicationContext());
        // defValue comes back for a missing key; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return spf.getLong(key, defValue);
    }

    public static void saveBool(String key, boolean value) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(NimApplication.getInstance().getApplicationContext());
        // Commits synchronously like the other writers.
        spf.edit().putBoolean(key, value).commit();
    }

    public static boolean getBool(String key, boolean defaultValue) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(NimApplication.getInstance().getApplicationContext());
        // defaultValue covers a key never written, e.g. getBool(KEY_FIRST_USE, true) gives true
        // until saveBool stores false.
        return spf.getBoolean(key, defaultValue);
    }
}
