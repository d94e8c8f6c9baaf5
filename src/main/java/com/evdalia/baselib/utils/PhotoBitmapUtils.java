package com.evdalia.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Readies a photo for upload: turns it upright by its EXIF orientation and shrinks a large one.
 */
public class PhotoBitmapUtils {

    /**
     * The path of an upright copy in the cache (half size when the photo is over 1 MB), or the
     * photo's own path when it is upright and small, or when it can't be read.
     */
    public static String amendRotatePhoto(String path, Context context, double sizeMb) {
        int degree = readDegree(path);
        if (degree == 0 && sizeMb <= 1) return path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sizeMb > 1 ? 2 : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File out = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out.getPath();
        } catch (Exception e) {
            return path;
        }
    }

    private static int readDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
