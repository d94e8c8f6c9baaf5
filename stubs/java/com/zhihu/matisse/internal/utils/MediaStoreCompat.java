// Stand-in for Matisse's MediaStoreCompat: takes a photo with the camera app into a new file.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;

/**
 * The file is shared through the capture strategy's FileProvider and remembered. Nothing starts without a camera app.
 */
public class MediaStoreCompat {
    private final Activity activity;
    private CaptureStrategy strategy;
    private Uri photoUri;
    private String photoPath;

    public MediaStoreCompat(Activity activity) { this.activity = activity; }

    public void setCaptureStrategy(CaptureStrategy strategy) { this.strategy = strategy; }

    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (strategy == null || intent.resolveActivity(context.getPackageManager()) == null) return;
        File dir = strategy.isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) return;
        // The file is named by epoch milliseconds, while Matisse's MediaStoreCompat names it by a
        // formatted date and time.
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        photoUri = FileProvider.getUriForFile(context, strategy.authority, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public Uri getCurrentPhotoUri() { return photoUri; }

    public String getCurrentPhotoPath() { return photoPath; }
}
