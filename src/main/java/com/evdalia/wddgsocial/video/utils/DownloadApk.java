/*
 * Fetches the APK asynchronously with OkHttp, streams the body into a fixed file, then posts
 * InstallEvent through EventBus. A network error, an error status or a write error runs fail
 * instead, which calls the listener on the activity's UI thread.
 */
package com.evdalia.wddgsocial.video.utils;

import android.app.Activity;
import android.os.Environment;

import com.evdalia.wddgsocial.map.event.InstallEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version of the app to jinjin.apk on the external storage; when it is there,
 * InstallEvent(true) asks the screen to install it, and a failure is told to the listener.
 */
public class DownloadApk {

    public interface DownloadListener {
        void onFailure();
    }

    private final Activity mActivity;
    private DownloadListener mListener;

    public DownloadApk(Activity activity) {
        mActivity = activity;
    }

    public void setDownloadListener(DownloadListener listener) {
        mListener = listener;
    }

    public void downLoadApk(String url) {
        // The same path every time, so a new download truncates and overwrites the previous file.
        File apk = new File(Environment.getExternalStorageDirectory(), "jinjin.apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Both streams close before InstallEvent is posted, so the file is complete when
                // the event goes out.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    if (!response.isSuccessful()) {
                        // An error status joins the IOException path, so it fails instead of
                        // installing; the file has already been opened and truncated by then.
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    fail();
                    // Skips InstallEvent after a failure.
                    return;
                }
                EventBus.getDefault().post(new InstallEvent(true));
            }
        });
    }

    private void fail() {
        // OkHttp calls back on its own thread. The listener is read when the UI task runs, so a
        // listener set after downLoadApk still gets the call.
        mActivity.runOnUiThread(() -> {
            if (mListener != null) {
                mListener.onFailure();
            }
        });
    }
}
