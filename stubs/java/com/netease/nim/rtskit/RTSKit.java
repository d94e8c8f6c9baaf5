// Stand-in for NetEase RTSKit (whiteboard sessions): keeps the options; no whiteboard service is started.
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.config.RTSOptions;

public final class RTSKit {
    private static RTSOptions options;

    public static void init(RTSOptions rtsOptions) {
        options = rtsOptions;
    }
}
