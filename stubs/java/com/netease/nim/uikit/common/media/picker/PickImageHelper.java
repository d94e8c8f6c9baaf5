// Stand-in for NIM UIKit's PickImageHelper: picks one image (PickImageActivity) and returns its file under "file_path".
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PickImageHelper {
    public static class PickImageOption {
        public int titleResId;
        /** Only one image is picked by this kit. */
        public boolean multiSelect;
        public boolean crop;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
    }

    public static void pickImage(Context context, int requestCode, PickImageOption option) {
        Intent intent = new Intent(context, PickImageActivity.class)
                .putExtra("title", option.titleResId)
                .putExtra("crop", option.crop)
                .putExtra("width", option.cropOutputImageWidth)
                .putExtra("height", option.cropOutputImageHeight);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
