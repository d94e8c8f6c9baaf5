/*
 * Shows a short Android toast with the given text in one static call.
 */
package com.evdalia.moudle.usermoudle.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** A short toast. */
    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
