/*
 * Keeps the notification toggle and the status bar notification config in the same "Demo"
 * preferences file as Preferences, with the config stored as Gson JSON.
 */
package com.evdalia.wddgsocial.demo.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.evdalia.wddgsocial.demo.NimApplication;

/** The user's message-notification settings: on or off, and how notifications look. */
public class UserPreferences {

    public static boolean getNotificationToggle() {
        // Defaults to true, so notifications stay on until false is saved.
        return prefs().getBoolean("notification_toggle", true);
    }

    /** null until one is set. */
    public static StatusBarNotificationConfig getStatusConfig() {
        // Gson returns null for a null string, which is how the stored default of null becomes the
        // result.
        return new Gson().fromJson(prefs().getString("status_config", null), StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        prefs().edit().putString("status_config", new Gson().toJson(config)).apply();
    }

    private static SharedPreferences prefs() {
        return NimApplication.getInstance().getApplicationContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
