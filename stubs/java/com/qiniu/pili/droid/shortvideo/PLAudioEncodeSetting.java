// Stand-in for PLDroid ShortVideo's PLAudioEncodeSetting.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    int channels;
    boolean hwCodec;

    public void setChannels(int channels) { this.channels = channels; }

    public void setHWCodecEnabled(boolean enabled) { hwCodec = enabled; }
}
