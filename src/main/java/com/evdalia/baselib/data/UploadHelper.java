package com.evdalia.baselib.data;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.HttpUrl;

/**
 * Qiniu uploads go to NetApi.BASE_URL (the setting wddg.server) in place of Qiniu's hosts; the SDK's upload log is not sent.
 */
public final class UploadHelper {

    private UploadHelper() {
    }

    public static UploadManager newUploadManager() {
        HttpUrl server = HttpUrl.get(NetApi.BASE_URL);
        Config.isUpload = false;
        return new UploadManager(new Configuration.Builder().useHttps(server.isHttps())
                .zone(new FixedZone(new String[]{server.host() + ":" + server.port()})).build());
    }
}
