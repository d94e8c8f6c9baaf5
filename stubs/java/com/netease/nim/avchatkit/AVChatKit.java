// Stand-in for NetEase AVChatKit: audio/video calls are not rebuilt, so an outgoing call only logs and starts nothing.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.util.Log;

public final class AVChatKit {
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Log.i("AVChatKit", "outgoing call to " + account + " (" + displayName + "), type " + callType + ": not available");
    }
}
