package com.evdalia.baselib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves downloaded videos to the album: a folder under DCIM, the file, and its media-store entry.
 */
public class AlbumHelper {

    /** DCIM/JinJin, made if missing. */
    public static String createPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "JinJin");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Copies the stream to path/fileName and closes it; "success", or the reason it failed. */
    public static String inputStream2File(InputStream in, String path, String fileName) {
        try (InputStream is = in; OutputStream out = new FileOutputStream(new File(path, fileName))) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) out.write(buf, 0, n);
            return "success";
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    /** Lists the video file in the album, taken at createTime (ms), lasting duration (ms). */
    public static void insertVideoToMediaStore(Context context, String filePath, long createTime, long duration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 an entry may not name its file (_data): the media scanner lists it, with its date and length.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"video/mp4"}, null);
            return;
        }
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DATE_TAKEN, createTime);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, filePath);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DURATION, duration);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
