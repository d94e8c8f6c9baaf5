/*
 * Stores the last IM account and token in the running Application's private "Demo"
 * SharedPreferences file. Writes go through apply, and reads give back null when nothing was
 * saved.
 */
package com.evdalia.wddgsocial.demo.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdalia.wddgsocial.demo.NimApplication;

/** The IM account and token of the last sign-in, kept for signing in again at start. */
public class Preferences {

    public static void saveUserAccount(String account) {
        prefs().edit().putString("account", account).apply();
    }

    public static String getUserAccount() {
        return prefs().getString("account", null);
    }

    public static void saveUserToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public static String getUserToken() {
        return prefs().getString("token", null);
    }

    /**
     * Looked up on every call, so it needs no setup beyond the running Application being
     * reachable.
     */
    private static SharedPreferences prefs() {
        return NimApplication.getInstance().getApplicationContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
