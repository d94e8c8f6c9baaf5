/*
 * Reads the app's own version code and name from its PackageInfo, both through one lookup by the
 * app's package name; a missing package becomes an IllegalStateException.
 */
package com.common.app.base.commonutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version, from its package.
 */
public class AppUtils {

    public static int getAppVersionCode(Context context) {
        // getLongVersionCode combines versionCode and versionCodeMajor; the int cast keeps only
        // the low 32 bits, which equal the plain versionCode when the major part is 0.
        return (int) packageInfo(context).getLongVersionCode();
    }

    public static String getAppVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
