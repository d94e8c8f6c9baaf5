/*
 * Decodes the picture named by the file: URI that start passes, shows it, and on done cuts its
 * largest centred square. The square is written as a JPEG to the cache directory, and its path
 * goes to PlaybackActivity as a one-item "mediaList" of type 0. If the file cannot be decoded, the
 * screen shows a toast and closes at once.
 */
package com.evdalia.moudle.usermoudle.ui.crop.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.rel_dym.PlaybackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** 裁剪: cuts the picture picked in ReleaseActivity to its centre square and goes on to publish it (PlaybackActivity). */
public class CropImgActivity extends BaseActivity {
    /**
     * The full decoded picture, used by crop; it is non-null whenever the listeners exist.
     */
    private Bitmap bitmap;

    /** uri: the picture's file: URI, as text. */
    public static void start(Context context, String uri) {
        context.startActivity(new Intent(context, CropImgActivity.class).putExtra("uri", uri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_crop_img);
        // Uri.parse(...).getPath() turns the text URI back into a file path for decodeFile, which
        // returns null for a missing or non-image file.
        bitmap = BitmapFactory.decodeFile(Uri.parse(getIntent().getStringExtra("uri")).getPath());
        if (bitmap == null) {
            ToastUtil.showToast(this, "图片无法打开");
            finish();
            // Returning here means the done listener, which reads bitmap, is never set for a
            // picture that failed to open.
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(bitmap);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_done).setOnClickListener(v -> crop());
    }

    private void crop() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 4000x3000 picture, side is 3000, x starts at (4000 - 3000) / 2 = 500 and y at 0,
        // so 500 px are trimmed from each side.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // The timestamp gives each crop its own file, so an earlier crop is not overwritten.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showToast(this, "裁剪失败");
            return;
        }
        ArrayList<String> media = new ArrayList<>();
        media.add(file.getPath());
        // With CLEAR_TOP and SINGLE_TOP, a PlaybackActivity already in the task is brought back
        // and gets this intent in onNewIntent, which appends the path to its list.
        startActivity(new Intent(this, PlaybackActivity.class).putExtra("mediaList", media).putExtra("type", 0)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Finishing keeps back from returning to this screen after the hand-off.
        finish();
    }
}
