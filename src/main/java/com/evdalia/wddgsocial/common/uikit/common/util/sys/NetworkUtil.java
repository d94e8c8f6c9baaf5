/*
 * Answers whether the device has an active network by asking the ConnectivityManager system
 * service. Both public checks share one lookup and differ only in whether a network that is still
 * connecting counts.
 */
package com.evdalia.wddgsocial.common.uikit.common.util.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** Whether a network is connected (or connecting). */
    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }

    /** Whether a network is connected and usable now. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network, so both checks answer false
        // instead of throwing.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
