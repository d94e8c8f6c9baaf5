package com.evdalia.wddgsocial.demo;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** The IM account signed in, in memory, and the default look of message notifications. */
public class DemoCache {

    private static String account;

    private static boolean mainTaskLaunching;

    private static final StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void clear() {
        account = null;
    }

    /** Whether the start screen is still on its way to the main screen. */
    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
