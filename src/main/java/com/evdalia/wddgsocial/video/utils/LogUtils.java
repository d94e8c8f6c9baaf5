/*
 * Writes long messages to logcat in pieces, reads the text of the clipboard's first item, clears
 * the clipboard, and measures the navigation bar height. getNavigationBarHeight first asks the
 * private hasSoftKeys whether the real display is larger than the app's usable area, and
 * clearClipboardContent logs through log.
 */
package com.evdalia.wddgsocial.video.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public class LogUtils {

    /**
     * Each piece goes out under tag "fxq-log", so a 5000-character string prints as 1994, 1994 and
     * 1012 characters. A null string throws.
     */
    public static void log(String string) {
        while (string.length() > 1994) {//长日志按 1994 个字符分段输出
            Log.i("fxq-log", string.substring(0, 1994));
            string = string.substring(1994);
        }
        Log.i("fxq-log", string);
    }


    @Nullable
    public static String getClipboardContent(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData clip = cmb.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                if (item != null) {
                    CharSequence str = item.coerceToText(context);
                    if (str != null) {
                        return str.toString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 清除剪贴板内容
     *
     * @param context
     */
    @Nullable
    public static void clearClipboardContent(Context context) {
        log("clearClipboardContent------------------");
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (cmb != null) {
                // Re-sets the current clip, then setText(null) replaces it with empty text. Any
                // exception is swallowed, so the call never throws to the caller.
                cmb.setPrimaryClip(cmb.getPrimaryClip());
                cmb.setText(null);
            }
        } catch (Exception e) {

        }
    }


    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when the real and usable display sizes match. Otherwise it reads the system
        // "navigation_bar_height" dimen, whichever edge the gap is on.
        if (!hasSoftKeys((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))) {
            return 0;
        }
        Resources resources = context.getResources();
        int height = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen",
                "android"));
        Log.e("mcoy", "the height is " + height);
        return height;
    }

    @TargetApi(17)
    private static boolean hasSoftKeys(WindowManager windowManager) {
        // Real metrics include system decoration areas, while getMetrics covers only the app's
        // usable area. Any gap on either axis counts, so real 1080x2340 against usable 1080x2214
        // gives true. getRealMetrics needs API 17.
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }


}
