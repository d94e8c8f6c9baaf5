package com.common.app.base.commonutils;

import android.content.Context;

/**
 * The application context for code that has no context of its own; the running Application sets
 * it when it starts.
 */
public class Utils {
    public static Context context;
}
