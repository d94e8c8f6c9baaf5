// Stand-in for Umeng Share's ShareAction: a share that cannot be done here.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * No WeChat/QQ/WeCom client can be reached, so share() reports onStart and then, on the main thread, onError; a
 * share without a callback says so in a toast.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private final Activity activity;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) { return this; }

    public ShareAction withMedia(BaseMediaObject media) { return this; }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        UMShareListener l = callback;
        SHARE_MEDIA p = platform;
        if (l == null) {
            Toast.makeText(activity, "no " + p + " client to share to on this device", Toast.LENGTH_SHORT).show();
            return;
        }
        l.onStart(p);
        new Handler(Looper.getMainLooper()).post(
                () -> l.onError(p, new IllegalStateException("no " + p + " client to share to on this device")));
    }
}
