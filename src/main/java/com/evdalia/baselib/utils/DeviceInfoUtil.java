package com.evdalia.baselib.utils;

import android.content.Context;
import android.provider.Settings;

import com.common.app.base.commonutils.IpUtils;

/**
 * The device id and address that sign-in and signed requests carry.
 */
public class DeviceInfoUtil {

    /** The device's ANDROID_ID; "" where the device has none (the requests need a value). */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device's IPv4 address (IpUtils.GetHostIp), or "" without one. */
    public static String getIPAddress(Context context) {
        String ip = IpUtils.GetHostIp();
        return ip == null ? "" : ip;
    }
}
