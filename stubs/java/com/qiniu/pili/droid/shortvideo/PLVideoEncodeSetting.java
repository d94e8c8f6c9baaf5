// Stand-in for PLDroid ShortVideo's PLVideoEncodeSetting. The encoding size level is a plain int here.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    int sizeLevel, bitrate;
    boolean hwCodec;

    public PLVideoEncodeSetting(Context context) { }

    public void setEncodingSizeLevel(int level) { sizeLevel = level; }

    public void setEncodingBitrate(int bitrate) { this.bitrate = bitrate; }

    public void setHWCodecEnabled(boolean enabled) { hwCodec = enabled; }
}
