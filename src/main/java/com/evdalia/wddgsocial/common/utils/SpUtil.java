/*
 * Wraps one app-private SharedPreferences file in static typed save and get calls, so any code can
 * keep small values such as tokens, profile fields and location parts under the key constants
 * declared here. Every method goes through the single sSharedPreferences instance opened when the
 * class loads. Each save builds its own editor and commits with apply. Each one-argument getter
 * falls back to a fixed per-type default when the key is absent.
 */
package com.evdalia.wddgsocial.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdalia.wddgsocial.common.global.JinjinApp;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * SharedPreference操作工具类
 */

public class SpUtil {

    public static final double DEF_LNG = 120.966888;
    public static final double DEF_LAT = 31.353411;

    /**
     * Key names for entries in the shared file; the getters do not check a key against this list,
     * so a misspelled key silently reads the default.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NO = "userNo";
    public static final String KEY_USER_TOKEN = "userToken";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_BIZ_TYPE = "bizType";
    public static final String KEY_ANDROID_ID = "androidId";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_IM_TOKEN = "imToken";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_USER_AVATAR = "userAvatar";
    public static final String KEY_USER_NICK_NAME = "userNickName";
    public static final String KEY_IS_SIGN_IN = "isSignIn";
    public static final String KEY_NOT_FIRST_RUN = "notFirstRun";
    public static final String KEY_LAST_BDLOCATION = "last_bdlocation";
    public static final String KEY_USER_RECOMMEND_TIP_USER = "userRecommendUserList";
    public static final String KEY_USER_INVITE_TIP = "userInvite";
    public static final String KEY_USER_LABEL_TIP = "userLabelTip";
    public static final String KEY_USER_USER_AUTH = "userUserAuth";
    public static final String KEY_USER_LABEL_UID = "userLabelTip_uid";
    public static final String KEY_USER_QRCODE = "userQrcode";
    public static final String KEY_IS_BIND_ALI_PAY = "isBindAliPay";

    public static final String KEY_ASYMMETRIC = "asymmetric";
    public static final String KEY_SYMMETRY = "symmetry";
    public static final String KEY_IPV = "ipv";
    public static final String KEY_HANDSHAKE = "handshake";
    public static final String KEY_IM_ID = "imId";

    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_STREET = "street";
    public static final String KEY_STREET_NUM = "streetNum";
    public static final String KEY_ADDRESS = "address";

    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_TIME_STAMP_DISTANCE="timeStampDistance";


    public static final int LOCATION = 0x0001;


    /**
     * Opened during class loading, so the application instance must be available the first time
     * any member of this class is used; MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences sSharedPreferences =
            JinjinApp.getInstance().getSharedPreferences("JinjinSpConfig", Context.MODE_PRIVATE);

    private SpUtil() {
    }

    /**
     * 参数用NotNull标明不可以传递为null
     *
     */

    private static String DEFAULT_STRING = "--";
    /**
     * Fallbacks for the one-argument getters: an absent String reads as "--" rather than null, and
     * the numeric types read as -1, so a stored -1 cannot be told from a missing key without
     * contains.
     */
    private static boolean DEFAULT_BOOLEAN = false;
    private static float DEFAULT_FLOAT = -1;
    private static int DEFAULT_INT = -1;
    private static long DEFAULT_LONG = -1;
    /**
     * An absent set reads as null, so results of getStringSet(key) need a null check.
     */
    private static Set<String> DEFAULT_STRING_SET = null;

    //-------------------------------------------------------

    /**
     * 判断是否包含对应的Key值
     */
    public static boolean contains(@NotNull String key) {
        // Reports presence whatever the stored type is, which is the only way to tell a real "--",
        // false or -1 from a missing key.
        return sSharedPreferences.contains(key);
    }

    /**
     * 根据Key移除对应值
     */
    public static void remove(@NotNull String key) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following get already sees the removal.
        editor.remove(key).apply();
    }

    /**
     * 清除所有值
     */
    public static void clear() {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        // Wipes every key in this file in one commit, including the token, handshake and location
        // entries, not only the user fields.
        editor.clear().apply();
    }

    //-------------------------------------------------------String

    /**
     * 存储 String 值
     */
    public static void saveString(@NotNull String key, String value) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        // SharedPreferences treats a null value like remove, so a later getString(key) returns
        // "--".
        editor.putString(key, value).apply();
    }

    /**
     * 根据Key获取String值
     */
    public static String getString(@NotNull String key) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default; the same holds for every typed getter below.
        return sSharedPreferences.getString(key, DEFAULT_STRING);
    }

    /**
     * 根据Key获取String值，并指定默认返回值
     */
    public static String getString(@NotNull String key, @NotNull String defaultValue) {
        return sSharedPreferences.getString(key, defaultValue);
    }


    //-------------------------------------------------------boolean

    /**
     * 存储Boolean值
     */
    public static void saveBoolean(@NotNull String key, boolean value) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putBoolean(key, value).apply();
    }

    /**
     * 根据Key获取Boolean值
     */
    public static boolean getBoolean(@NotNull String key) {
        // A missing key and a stored false both read as false, e.g. KEY_IS_SIGN_IN gives false
        // before anything was ever saved.
        return sSharedPreferences.getBoolean(key, DEFAULT_BOOLEAN);
    }

    /**
     * 根据Key获取Boolean值, 并指定默认返回值
     */
    public static boolean getBoolean(@NotNull String key, @NotNull boolean defaultValue) {
        return sSharedPreferences.getBoolean(key, defaultValue);
    }


    //-------------------------------------------------------float

    /**
     * 保存Float值
     */
    public static void saveFloat(@NotNull String key, float value) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putFloat(key, value).apply();
    }

    /**
     * 根据Key获取Float值
     */
    public static float getFloat(@NotNull String key) {
        // Missing key gives -1f, which cannot be told apart from a stored -1f.
        return sSharedPreferences.getFloat(key, DEFAULT_FLOAT);
    }

    /**
     * 根据Key获取Float值，并指定默认返回值
     */
    public static float getFloat(@NotNull String key, @NotNull float defaultValue) {
        return sSharedPreferences.getFloat(key, defaultValue);
    }


    //-------------------------------------------------------int

    /**
     * 保存Int值
     */
    public static void saveInt(@NotNull String key, int value) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putInt(key, value).apply();
    }

    /**
     * 根据Key获取Int值
     */
    public static int getInt(@NotNull String key) {
        // Missing key gives -1; use the two-argument overload when -1 is a legal stored value.
        return sSharedPreferences.getInt(key, DEFAULT_INT);
    }

    /**
     * 根据Key获取Int值，并指定默认返回值
     */
    public static int getInt(@NotNull String key, @NotNull int defaultValue) {
        return sSharedPreferences.getInt(key, defaultValue);
    }


    //-------------------------------------------------------long

    /**
     * 保存Long值
     */
    public static void saveLong(@NotNull String key, long value) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putLong(key, value).apply();
    }

    /**
     * 根据Key获取Long值
     */
    public static long getLong(@NotNull String key) {
        // Missing key gives -1L, so a timestamp check against this result should treat negative as
        // unset.
        return sSharedPreferences.getLong(key, DEFAULT_LONG);
    }

    /**
     * 根据Key获取Long值，并指定默认返回值
     */
    public static long getLong(@NotNull String key, @NotNull long defaultValue) {
        return sSharedPreferences.getLong(key, defaultValue);
    }

    //-------------------------------------------------------StringSet

    /**
     * 保存StringSet
     */
    public static void saveStringSet(@NotNull String key, Set<String> value) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        // As with putString, a null set acts like remove for this key.
        editor.putStringSet(key, value).apply();
    }

    /**
     * 根据Key获取StringSet
     */
    public static Set<String> getStringSet(@NotNull String key) {
        // Per the SharedPreferences contract the returned set must not be modified; copy it before
        // adding or removing entries.
        return sSharedPreferences.getStringSet(key, DEFAULT_STRING_SET);
    }

    /**
     * 根据Key获取StringSet，并指定默认值
     */
    public static Set<String> getStringSet(@NotNull String key, @NotNull Set<String> defaultValue) {
        return sSharedPreferences.getStringSet(key, defaultValue);
    }


}
