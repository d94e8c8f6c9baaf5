package com.evdalia.wddgsocial.util.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

/**
 * Downloads a new version's APK with the system's download manager, which shows the progress and, when it is done,
 * the notification that installs it. A URL it can't take is reported to the listener.
 */
public class DownloadApk {

    public interface DownloadListener {
        void onFailure();
    }

    private final Context context;
    private DownloadListener downloadListener;

    public DownloadApk(Context context) {
        this.context = context;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void downLoadApk(String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (RuntimeException e) {
            // Reported after the caller has set its listener.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (downloadListener != null) downloadListener.onFailure();
                }
            });
        }
    }
}
