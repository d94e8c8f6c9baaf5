package com.evdalia.moudle.usermoudle.util;

import com.pili.pldroid.player.AVOptions;

public class Utils {

    /** The player options of the module's video views: an on-demand clip, software decoding, 10 s timeout. */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level", 0);
        return options;
    }
}
