package com.common.app.base.commonutils;

import android.content.Context;

/**
 * The application context for code that has no context of its own: the running Application, as
 * Android's ActivityThread holds it when this class is first used.
 */
public class Utils {
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
