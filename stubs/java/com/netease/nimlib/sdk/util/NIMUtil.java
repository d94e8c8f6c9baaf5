// Stand-in for the NIM SDK's NIMUtil: tells the app's main process from its other processes.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;

public final class NIMUtil {
    /** The main process carries the package name; an unknown process name counts as main. */
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
