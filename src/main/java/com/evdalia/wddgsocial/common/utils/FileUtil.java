/*
 * Builds and fills files under a folder named after the app on external storage. initAppDirs
 * creates that folder with its log and media subfolders, while the get*File methods only compute
 * File paths under Medias/Images and create nothing. The copy and download methods write bytes
 * into such files. Every path is rebuilt on each call from
 * Environment.getExternalStorageDirectory() and sRootDir, so it matches the folders initAppDirs
 * made. showWatchPictureAction ties these together: it picks a file name from the URL, asks the
 * user in a dialog, then downloads and saves the image on a background thread.
 */
package com.evdalia.wddgsocial.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

/**
 * 文件工具类
 */

public class FileUtil {

    /**
     * Read from the app_name string resource when the class is first loaded, so
     * JinjinApp.getInstance() must already return the application before any FileUtil member is
     * touched; the field is public and mutable, and every path method reads it afresh.
     */
    public static String sRootDir = JinjinApp.getInstance().getString(R.string.app_name);
    /**
     * 存储路径
     */
    private static String[] sSubDirs = {
            "Logs",
            "Medias" + File.separator + "Images",
            "Medias" + File.separator + "Videos",
            "Medias" + File.separator + "Audios",
    };

    private FileUtil() {
    }

    /**
     * 创建存储图片、日志、视频、音频的文件夹
     */
    public static void initAppDirs() {
        // The root folder is created first and returned, so each subfolder is made beneath it;
        // mkdirs also creates the intermediate Medias folder for the nested entries.
        File rootDir = mkDirs(Environment.getExternalStorageDirectory(), sRootDir);
        for (String dir : sSubDirs) {
            mkDirs(rootDir, dir);
        }
    }

    /**
     * 创建文件夹
     *
     * @param parent 父路径
     * @param child  子路径
     * @return 新的路径
     */
    private static File mkDirs(File parent, String child) {
        File dir = new File(parent, child);
        // Whether mkdirs succeeds is not reported; the caller receives the File either way, for
        // example when storage is unavailable.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取动态图片文件
     */
    public static File getTrendsFile() {
        File mediasImagesDir = new File(new File(Environment.getExternalStorageDirectory(), sRootDir), "Medias" + File.separator + "Images");
        String packageName = JinjinApp.getInstance().getPackageName();
        // The package name and a random UUID are joined with no separator before .jpg, so each
        // call yields a new name and earlier images are not overwritten; the folder itself depends
        // on initAppDirs having run.
        String fileName = packageName + UUID.randomUUID().toString() + ".jpg";
        return new File(mediasImagesDir, fileName);
    }

    /**
     * 获取头像图片地址
     */
    public static File getAvatarFile() {
        File mediasImagesDir = new File(new File(Environment.getExternalStorageDirectory(), sRootDir), "Medias" + File.separator + "Images");
        // Fixed name, so each avatar written here replaces the previous one.
        return new File(mediasImagesDir, "avatar.jpg");
    }

    /**
     * 获取群头像文件
     */
    public static File getGroupAvatarFile() {
        File mediasImagesDir = new File(new File(Environment.getExternalStorageDirectory(), sRootDir), "Medias" + File.separator + "Images");
        return new File(mediasImagesDir, "groupAvatar.jpeg");
    }

    /**
     * 获取图片路径
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri, File file) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                filePath = createTemporalFileFrom(inputStream, file).getPath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The input stream is closed here because createTemporalFileFrom reads it but
                // never closes it.
                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return filePath;
    }

    /**
     * 创建新图片
     */
    public static File createTemporalFileFrom(InputStream inputStream, File targetFile) throws IOException {
        // A null stream writes nothing and the target file is returned unchanged, so the return
        // value does not show whether anything was copied.
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];
            OutputStream outputStream = new FileOutputStream(targetFile);
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the count
            // actually read, so the last partial chunk is not padded; an IOException from read or
            // write propagates to the caller.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }


    /**
     * 获取图片目录下的文件
     */
    public static File getImageFile(String fileName) {
        File mediasImagesDir = new File(new File(Environment.getExternalStorageDirectory(), sRootDir), "Medias" + File.separator + "Images");
        File imageFile = new File(mediasImagesDir, fileName);
        return imageFile;
    }


    /**
     * 显示保存图片到本地的对话框
     */
    public static void showWatchPictureAction(final Activity activity, final String url) {

        // Nothing happens for a missing or destroyed activity, since the dialog and the toasts
        // below need a live one.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // The file name is the uppercase MD5 hex of the URL, so saving the same URL twice targets
        // the same file and overwrites it.
        String name = JinjinUtil.MD5(url);

        final File imageFile = getImageFile(name + ".jpg");

        // An empty placeholder file exists before the user decides; the cancel and failure paths
        // delete it only while its length is still 0, so an image saved earlier under the same
        // name is kept.
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (url == null) {
            return;
        }

        CommonDialog dialog = new CommonDialog(activity);
        dialog.doubleContent(R.string.warn_tips, R.string.save_to_device, new CommonDialog.ClickListener() {
            @Override
            public void onSure(String content) {

                LogUtils.log(url);

                // Download and disk write run off the UI thread, and every result is reported back
                // through activity.runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL pictureUrl = new URL(url);
                            InputStream in = pictureUrl.openStream();
                            Bitmap bitmap;
                            try {
                                // The network stream is closed right after decoding, before the
                                // file is written. decodeStream returns null for data it cannot
                                // decode, which makes compress throw and lands in the generic
                                // Exception branch with the failure toast.
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }

                            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(imageFile));
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                            } finally {
                                out.close();
                            }

                            // Asks the media scanner to index the new file so it shows up in
                            // gallery apps.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(imageFile));
                            activity.sendBroadcast(intent);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.shortShow(R.string.save_to_device_success);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only an empty file is removed; a partly written JPEG keeps its
                            // bytes.
                            if (imageFile.length() == 0) imageFile.delete();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.shortShow(R.string.save_to_device_fail);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (imageFile.length() == 0) imageFile.delete();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.shortShow(R.string.save_to_device_fail);
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onCancel() {
                if (imageFile.length() == 0) imageFile.delete();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }
}
