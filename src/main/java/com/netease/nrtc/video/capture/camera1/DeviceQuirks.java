/*
 * Checks once, when the class loads, whether the manufacturer, model and board strings all match
 * one specific device.
 */
package com.netease.nrtc.video.capture.camera1;

import android.os.Build;

public final class DeviceQuirks {
    private static boolean zhaoxinZx2000 = ("ZHAOXIN".equals(Build.MANUFACTURER)) && ("zx2000".equals(Build.MODEL)) && ("zx2000".equals(Build.BOARD));

    public static boolean getZhaoxinZx2000() {
        return zhaoxinZx2000;
    }
}
