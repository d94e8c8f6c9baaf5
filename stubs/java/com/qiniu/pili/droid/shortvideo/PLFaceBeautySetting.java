// Stand-in for PLDroid ShortVideo's PLFaceBeautySetting.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    final float beauty, whiten, redden;
    boolean enabled = true;

    public PLFaceBeautySetting(float beauty, float whiten, float redden) {
        this.beauty = beauty;
        this.whiten = whiten;
        this.redden = redden;
    }

    public void setEnable(boolean enable) { enabled = enable; }
}
