package com.evdalia.wddgsocial.common.utils;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 获取网络图片的原始宽高: reads only the image header, off the main thread, and answers on the main thread.
 * An image that can't be read answers -1 x -1.
 */
public class GitImageOriginWidthAndHeight {

    public interface OnPicListener {
        void onImageSize(int width, int height);
    }

    public static void getPicSize(String url, OnPicListener listener) {
        new Thread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = new URL(url).openStream()) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
                options.outWidth = -1;
                options.outHeight = -1;
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onImageSize(options.outWidth, options.outHeight));
        }).start();
    }
}
