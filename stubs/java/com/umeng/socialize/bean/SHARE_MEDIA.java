// Stand-in for Umeng Share's SHARE_MEDIA: the platforms the code shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, WXWORK;

    /** Stand-in for Umeng's shareboard SnsPlatform: a share-board entry for one platform. */
    public static class SnsPlatform {
        public SHARE_MEDIA mPlatform;
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform s = new SnsPlatform();
        s.mPlatform = this;
        return s;
    }
}
