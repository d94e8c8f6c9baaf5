// Stand-in for PLDroid ShortVideo's PLMicrophoneSetting.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    int channelConfig;

    public void setChannelConfig(int channelConfig) { this.channelConfig = channelConfig; }
}
