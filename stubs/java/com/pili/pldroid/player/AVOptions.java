// Stand-in for PLDroid Player's AVOptions: integer player options by key.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    public static final String KEY_MEDIACODEC = "mediacodec", KEY_PREPARE_TIMEOUT = "timeout",
            KEY_LIVE_STREAMING = "live-streaming", KEY_PREFER_FORMAT = "prefer-format", KEY_LOG_LEVEL = "log-level";
    final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) { values.put(key, value); }
}
