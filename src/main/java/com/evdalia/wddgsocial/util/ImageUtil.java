package com.evdalia.wddgsocial.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.strata.image.ImageLoadUtils;

public class ImageUtil {

    private static final String URL = "http://203.0.113.10:8081";

    public static void loadImage(Context context, String path, ImageView iv) {
        if (TextUtils.isEmpty(path)) {
            // Clears the view instead of leaving an earlier image visible.
            iv.setImageBitmap(null);
        } else {
            ImageLoadUtils.loadImage(context, path.startsWith("http://") ? path : URL + path, iv);
        }
    }

    public static void loadImage(Context context, String path, int errorHolder, ImageView iv) {
        if (TextUtils.isEmpty(path)) {
            // errorHolder also serves as the image for a missing path.
            iv.setImageResource(errorHolder);
        } else {
            ImageLoadUtils.loadImage(context, errorHolder, path.startsWith("http://") ? path : URL + path, iv);
        }
    }

    public static void loadImage(Context context, String path, int errorHolder, int placeholderHolder, ImageView iv) {
        if (TextUtils.isEmpty(path)) {
            iv.setImageResource(errorHolder);
        } else {
            // placeholderHolder is passed only on the loading branch; an empty path shows
            // errorHolder.
            ImageLoadUtils.loadImage(context, errorHolder, placeholderHolder, path.startsWith("http://") ? path : URL + path, iv);
        }
    }

    public static void loadImageRounded(Context context, String path, ImageView iv, int borderRadius, int errorHolder, int placeholderHolder) {
    }

    public static void loadHeadImage(Context context, String path, ImageView iv) {
        if (TextUtils.isEmpty(path)) {
            iv.setImageResource(R.drawable.ic_avatar_default);
        } else {
            // The default avatar is both the empty-path image and the error image for the load.
            ImageLoadUtils.loadImage(context, R.drawable.ic_avatar_default, path.startsWith("http://") ? path : URL + path, iv);
        }
    }
}
