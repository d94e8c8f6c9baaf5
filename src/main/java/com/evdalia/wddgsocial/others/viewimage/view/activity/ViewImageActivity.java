/*
 * Full-screen image viewer that reads either a Parcelable list of Uris or a Serializable list of
 * string paths from its intent, then fills a ViewPager with zoomable PhotoViews and opens it at
 * the requested page. initListener uses the navigator objects that initActivity stores, so those
 * hooks must run in that order. Tapping any page closes the activity. On the string-path pager, a
 * long press offers to download the image on a background thread, write it as a JPEG to a file
 * named after the MD5 of the URL, and announce that file to the media scanner.
 */
package com.evdalia.wddgsocial.others.viewimage.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.utils.FileUtil;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.others.viewimage.controller.ViewImageController;
import com.evdalia.wddgsocial.others.viewimage.model.navigator.ViewImageNaviPar;
import com.evdalia.wddgsocial.others.viewimage.model.navigator.ViewImageNaviSer;
import com.evdalia.wddgsocial.others.viewimage.view.custom.MyViewPager;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.List;

public class ViewImageActivity extends BaseActivity {

    private ViewImageController mViewImageController;

    private MyViewPager mVpContent;
    /**
     * Taken from the intent's Parcelable extra, and used only when no Serializable extra is
     * present.
     */
    private ViewImageNaviPar mViewImageNaviPar;
    /**
     * Non-null only when the intent carried a Serializable extra, and its presence selects the
     * string-path pager in initListener.
     */
    private ViewImageNaviSer mViewImageNaviSer;

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_view_image;
    }

    @Override
    public void initView() {
        mVpContent = findViewById(R.id.vp_view_image_content);
        // The gap between pages is 15 dp converted to pixels, so on a display with density 3.0 it
        // is 45 px.
        mVpContent.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            // The caller puts one navigator object under "keyNavigator", and reading it as both
            // types lets initListener tell which kind was sent.
            mViewImageNaviPar = intent.getParcelableExtra("keyNavigator");
            Serializable object = intent.getSerializableExtra("keyNavigator");
            if (object != null) {
                mViewImageNaviSer = (ViewImageNaviSer) object;
            }
        }
        mViewImageController = new ViewImageController(this);
    }

    @Override
    protected void initListener() {
        // A Serializable navigator wins; otherwise the Uri navigator from the Parcelable extra
        // drives the pager.
        if (mViewImageNaviSer == null) {
            //适用于Uri
            List<Uri> pathList = mViewImageNaviPar.getPathList();
            int position = mViewImageNaviPar.getPosition();
            mVpContent.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    // A null list gives zero pages instead of failing.
                    return pathList == null ? 0 : pathList.size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // This position parameter hides the outer start index and here means the page
                    // being built.
                    Uri path = pathList.get(position);
                    PhotoView photoView = new PhotoView(mActivity);
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    GlideUtil.loadUriPicture(mActivity, path, photoView);
                    // A tap anywhere on the image closes the viewer.
                    photoView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        finish();
                    });
                    container.addView(photoView);
                    return photoView;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // Each page's key is the PhotoView itself, so an identity check is enough to
                    // match a view to its key.
                    return view == object;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Removing the view lets the pager drop pages that scroll beyond its offscreen
                    // limit.
                    container.removeView((View) object);
                }
            });

            // Jumps to the caller's start page once the adapter is set, so a start index of 2
            // shows the third image first.
            mVpContent.setCurrentItem(position);
        } else {
            //适用于String的path
            List<String> pathList = mViewImageNaviSer.getPathList();
            int position = mViewImageNaviSer.getPosition();
            mVpContent.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pathList == null ? 0 : pathList.size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    String path = pathList.get(position);
                    // A null or empty path shows an "image not exists" toast and returns null
                    // instead of a page view.
                    if (TextUtils.isEmpty(path)) {
                        ToastUtil.shortShow(R.string.image_not_exists);
                        return null;
                    }
                    PhotoView photoView = new PhotoView(mActivity);
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (!mActivity.isFinishing() && mActivity != null) {
                        // The network load is skipped while the activity is finishing.
                        GlideUtil.loadWebPicture(mActivity, path, photoView);
                    }
                    photoView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        finish();
                    });
                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showWatchPictureAction(path);
                            // Returning true consumes the long press, so the click listener does
                            // not also close the viewer when the finger lifts.
                            return true;
                        }
                    });
                    container.addView(photoView);
                    return photoView;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });

            mVpContent.setCurrentItem(position);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 保存照片到本地
     */
    protected void showWatchPictureAction(String imageUrl) {
        // The name is the MD5 of the URL plus ".jpg", so saving the same URL twice targets the
        // same file in the directory FileUtil chooses.
        File imageFile = FileUtil.getImageFile(JinjinUtil.MD5(imageUrl) + ".jpg");
        // The empty file is created before the dialog appears; a cancel or a failed save deletes it again.
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (imageUrl == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(mActivity);
        // Confirming starts the download, while cancelling removes the placeholder file if it is
        // still empty.
        dialog.doubleContent(R.string.warn_tips, R.string.save_to_device, new CommonDialog.ClickListener() {
            @Override
            public void onSure(String dialogCode) {
                LogUtils.log(imageUrl);
                // URL.openStream blocks, so the fetch and the file write run on a new thread, and
                // each toast is posted back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap;
                            // The network stream is closed as soon as decoding ends, before the
                            // output file is opened.
                            try (InputStream in = new URL(imageUrl).openStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                                // Quality 100 is the JPEG maximum, and FileOutputStream opens the
                                // file without append, so any earlier content is replaced.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                bos.flush();
                                bos.close();
                            }
                            // 通知媒体库更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(imageFile);
                            intent.setData(uri);
                            // The scan broadcast asks the media scanner to index the new file so
                            // gallery apps can find it.
                            sendBroadcast(intent);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.shortShow(R.string.save_to_device_success);
                                }
                            });
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            // Only an empty file is deleted, so a file kept from an earlier
                            // successful save survives a later failure.
                            if (imageFile.length() == 0) imageFile.delete();
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.shortShow(R.string.save_to_device_fail);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (imageFile.length() == 0) imageFile.delete();
                            mActivity.runOnUiThread(new Runnable() {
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
                // A non-empty file from an earlier save is left in place on cancel.
                if (imageFile.length() == 0) imageFile.delete();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }
}
