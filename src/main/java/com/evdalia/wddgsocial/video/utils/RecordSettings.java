package com.evdalia.wddgsocial.video.utils;

/**
 * Choices for the short-video recorder. Ratio and size levels are the recorder's levels in its order
 * (ratio 0 4:3, 1 16:9; preview 0-6 240p to 1200p; encoding 0-18 the smallest to the largest size).
 */
public class RecordSettings {
    public static final double[] RECORD_SPEED_ARRAY = {1 / 3d, 0.5, 1, 2, 3};
    public static final int[] PREVIEW_SIZE_RATIO_ARRAY = {0, 1};
    public static final int[] PREVIEW_SIZE_LEVEL_ARRAY = {0, 1, 2, 3, 4, 5, 6};
    public static final int[] ENCODING_SIZE_LEVEL_ARRAY = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
    /** Bits per second. */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {500_000, 800_000, 1_000_000, 1_200_000, 1_600_000, 2_000_000, 2_500_000, 4_000_000, 8_000_000};
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};
}
