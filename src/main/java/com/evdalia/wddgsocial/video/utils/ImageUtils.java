/*
 * Turns bitmaps into cached JPEG files, renders views into bitmaps, crops bitmaps to centered
 * squares, grabs a frame from a video as its thumbnail, and draws QR codes with an optional
 * centered launcher-icon logo. The two save methods use the app's external cache when external
 * storage is mounted and the internal cache otherwise, each under its own subfolder. The video
 * helpers release their retriever on every path and return null when no frame could be read. The
 * QR helper builds the code pixel by pixel and then hands that same bitmap to the private logo
 * step, which draws into it in place.
 */
package com.evdalia.wddgsocial.video.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.global.JinjinApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

public class ImageUtils {

    /**
     * bitmap 生成文件缓存路径
     *
     * @param bitmap
     * @return
     */
    public static String saveBitmap2File(Bitmap bitmap) {
        // The folder is "zxing" under the chosen cache dir; mkdir creates only that last level.
        String savePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            savePath = JinjinApp.getInstance().getExternalCacheDir().getPath()
                    + File.separator + "zxing" + File.separator;
        } else {
            savePath = JinjinApp.getInstance().getCacheDir().getPath() + File.separator + "zxing"
                    + File.separator;
        }
        File path = new File(savePath);
        if (!path.exists()) {
            path.mkdir();
        }
        // Names come from the current millisecond, so two saves in the same millisecond target the
        // same file and the later write replaces the earlier one.
        String bitmapName = "JinJin_" + System.currentTimeMillis() + ".jpg";
        File file = new File(path, bitmapName);//保存图片到缓存目录
        // Try-with-resources closes the stream; a failed open or write is only printed, and the
        // path is still returned even though the file may be missing or partial.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            //压缩 格式 质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }


    /**
     * 将视图生成bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. The bitmap is drawn at the view's own size, in ARGB_8888 (4 bytes per pixel).
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * 宽高都大于 destLen 时按比例缩放并居中裁剪为边长 destLen 的正方形,否则返回原图
     *
     * @param srcBitmap
     * @param destLen
     * @return
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap srcBitmap, int destLen) {
        if (srcBitmap == null || destLen <= 0)
            return null;
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        // If either side is at or below destLen, the source itself comes back, not a copy. For
        // example, 300x900 with destLen 300 is returned unchanged and is not square.
        if (srcWidth <= destLen || srcHeight <= destLen) {
            return srcBitmap;
        }
        int maxLen = Math.max(srcWidth, srcHeight);
        int minLen = Math.min(srcWidth, srcHeight);
        // Scales so the short side becomes exactly destLen and the long side keeps the aspect
        // ratio. For example, 800x600 with destLen 300 gives 800*300/600 = 400, so the scaled
        // image is 400x300. Integer division truncates the long side.
        maxLen = maxLen * destLen / minLen;
        int viewWidth, viewHeight;
        if (srcWidth > srcHeight) {
            viewWidth = maxLen;
            viewHeight = destLen;
        } else {
            viewWidth = destLen;
            viewHeight = maxLen;
        }
        Bitmap srcScaleBitmap;
        try {
            srcScaleBitmap = Bitmap.createScaledBitmap(srcBitmap, viewWidth, viewHeight, true);
        } catch (Exception ex) {
            // A scaling failure yields null rather than the original bitmap.
            return null;
        }
        // The offsets center the crop window on the long axis. For the 400x300 example, dx = 50
        // and dy = 0, which keeps the middle 300x300.
        int dx = (viewWidth - destLen) / 2;
        int dy = (viewHeight - destLen) / 2;
        Bitmap destBitmap;
        try {
            destBitmap = Bitmap.createBitmap(srcScaleBitmap, dx, dy, destLen, destLen);
        } catch (Exception ex) {
            return null;
        }
        // Only the scaled intermediate is recycled, and only after a successful crop; srcBitmap
        // stays with the caller.
        srcScaleBitmap.recycle();
        return destBitmap;
    }


    /**
     * 根据路径生成视频缩略图
     *
     * @param filePath
     * @return
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The two-argument setDataSource takes the string as a URI with request headers, here
            // an empty map; getVideoThumbnailFromFile uses the plain path form instead.
            retriever.setDataSource(filePath, new HashMap());
            // getFrameAtTime() with no time argument lets the retriever pick a representative
            // frame; a null result is passed straight through.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release sits in finally, so the native retriever is freed whether or not a frame
                // was read.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 根据视频地址生成快照
     *
     * @param path
     * @return Bitmap
     */
    public static Bitmap getVideoThumbnailFromFile(String path) {
        // Same flow as getVideoThumbnail, but with the single-argument setDataSource; a bad path
        // or an undecodable file gives null.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            //根据文件路径获取缩略图
            media.setDataSource(path);

            //获取一帧代表图片
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * bitmap 生成文件缓存路径
     *
     * @param bitmap
     * @return
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        // Same as saveBitmap2File, but under "video_cover" and returning the File itself; the same
        // write-failure and same-millisecond naming behavior applies.
        String savePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            savePath = JinjinApp.getInstance().getExternalCacheDir().getPath()
                    + File.separator + "video_cover" + File.separator;
        } else {
            savePath = JinjinApp.getInstance().getCacheDir().getPath() + File.separator + "video_cover"
                    + File.separator;
        }
        File path = new File(savePath);
        if (!path.exists()) {
            path.mkdir();
        }
        String bitmapName = "JinJin_video_cover" + System.currentTimeMillis() + ".jpg";
        File file = new File(path, bitmapName);//保存图片到缓存目录
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            //压缩 格式 质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 初始化二维码
     */
    public static Bitmap createTeamQRCode(Activity mActivity, String url, boolean isShowLogo) {
        Bitmap qrCode = null;
        // UTF-8 lets non-ASCII text in url encode. Level H lets roughly 30% of the code be covered
        // and still scan, which leaves room for the logo. MARGIN 0 removes the quiet zone.
        Hashtable<EncodeHintType, String> hashtable = new Hashtable<EncodeHintType, String>();
        hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //容错级别 这里选择最高H级别
        hashtable.put(EncodeHintType.ERROR_CORRECTION, "H");
        //二维码与图片边沿的距离
        hashtable.put(EncodeHintType.MARGIN, "0");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, 300, 300, hashtable);
            // The buffer is row-major, so pixel (x, y) sits at y * 300 + x, matching the stride
            // 300 passed to setPixels. Set cells become opaque black and the rest opaque white.
            int[] pixels = new int[300 * 300];
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * 300 + x] = 0xff000000;
                    } else {
                        pixels[y * 300 + x] = 0xffffffff;
                    }

                }
            }

            qrCode = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            qrCode.setPixels(pixels, 0, 300, 0, 0, 300, 300);

        } catch (WriterException e) {
            // On WriterException, qrCode stays null and is returned as null.
            e.printStackTrace();
        }
        // If encoding threw, qrCode is still null here and the logo step is skipped.
        if (isShowLogo && qrCode != null) {
            qrCode = addLogo(mActivity, qrCode);

        }
        return qrCode;
    }

    /**
     * 二维码中添加logo
     */
    private static Bitmap addLogo(Activity mActivity, Bitmap bmp) {

        // The logo is the launcher icon, decoded through the activity's resources.
        Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bmp, 0, 0, null);
        // The scale factors make the logo one tenth of the QR size on each axis. For example, a
        // 300x300 code with a 144x144 icon gives sx = 30/144, so the icon ends up 30x30.
        float sx = 0.1f * bmpWidth / logoWidth;
        float sy = 0.1f * bmpHeight / logoHeight;
        // Scaling about the bitmap center, then drawing the logo at center minus half its size,
        // keeps it centered after scaling: its left edge maps to 150 - sx*72 = 135.
        canvas.scale(sx, sy, bmpWidth / 2, bmpHeight / 2);
        canvas.drawBitmap(logo, bmpWidth / 2 - logoWidth / 2, bmpHeight / 2 - logoHeight / 2, null);

        // Only the decoded logo is recycled; the QR bitmap was changed in place and is the one
        // returned.
        logo.recycle();

        return bmp;
    }
}
