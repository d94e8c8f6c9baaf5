package com.evdalia.wddgsocial.common.utils;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings, kept with the app's other preferences.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "statusBarNotificationConfig";

    /** New-message notifications are on unless the user turned them off. */
    public static boolean getNotificationToggle() {
        return SpUtil.getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /** Null until a config is saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        return JsonUtil.fromJson(SpUtil.getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, ""), StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SpUtil.saveString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, JsonUtil.toJson(config));
    }
}
