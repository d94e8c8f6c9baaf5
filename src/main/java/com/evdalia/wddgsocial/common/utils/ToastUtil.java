/*
 * Shows messages through one shared Toast built at class load from the application context and
 * reused by every call, so a new message replaces the text of the one on screen instead of
 * queueing. The short and long variants differ only in the duration they set before show. Each
 * show is also passed to VdsAgent.
 */
package com.evdalia.wddgsocial.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.common.global.JinjinApp;

/**
 * Toast工具类，单例模式
 */

public class ToastUtil {

    private static Context sContext = JinjinApp.getInstance();
    private static Toast sToast = Toast.makeText(sContext, "--", Toast.LENGTH_SHORT);

    private ToastUtil() {

    }

    /**
     * 短时间显示Toast
     * @param msg
     */
    public static void shortShow(String msg) {
        // Guard for a missing shared instance; the same toast is otherwise reused.
        if(sToast == null) {
            sToast = Toast.makeText(sContext, "--", Toast.LENGTH_SHORT);
        }
        sToast.setGravity(Gravity.CENTER, 0, 0);
        // Null or empty text leaves the previous message in place, e.g. shortShow("") right after
        // shortShow("Saved") shows "Saved" again, and "--" on the first call.
        if(!TextUtils.isEmpty(msg)) {
            sToast.setText(msg + "");
        }
        // Reset on every call because longShow may have left the shared instance set to
        // LENGTH_LONG.
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.show();
        VdsAgent.showToast(sToast);
    }

    /**
     * 短时间显示Toast
     * @param resId
     */
    public static void shortShow(int resId) {
        // Resolves the id through the application context; an unknown id throws
        // Resources.NotFoundException before anything shows.
        shortShow(sContext.getString(resId));
    }

    /**
     * 长时间显示Toast
     * @param msg
     */
    public static void longShow(String msg) {
        if(sToast == null) {
            sToast = Toast.makeText(sContext, "--", Toast.LENGTH_LONG);
        }
        sToast.setGravity(Gravity.CENTER, 0, 0);
        if(!TextUtils.isEmpty(msg)) {
            sToast.setText(msg);
        }
        // Reset on every call because shortShow may have left the shared instance set to
        // LENGTH_SHORT.
        sToast.setDuration(Toast.LENGTH_LONG);
        sToast.show();
        VdsAgent.showToast(sToast);
    }

    /**
     * 长时间显示Toast
     * @param resId
     */
    public static void longShow(int resId) {
        longShow(sContext.getString(resId));
    }

}
