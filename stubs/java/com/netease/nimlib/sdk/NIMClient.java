// Stand-in for the NIM SDK's NIMClient: init (fresh in-memory store, auto-login with saved credentials) and the service singletons.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NIMClient {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static boolean notify = true;
    private static StatusBarNotificationConfig notificationConfig;

    /** Each app start gets an empty store; saved credentials log straight in, as the SDK's auto-login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Store.reset();
        if (info != null) Store.s.login(info.getAccount());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> c) {
        return (T) services.computeIfAbsent(c, k -> {
            try {
                return k.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no NIM service " + k.getName(), e);
            }
        });
    }

    public static void toggleNotification(boolean on) {
        notify = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
