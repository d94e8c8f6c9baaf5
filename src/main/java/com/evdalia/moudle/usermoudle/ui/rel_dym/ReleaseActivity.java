/*
 * Hosts the media picker used to publish images or a video. It reads the allowed picture count
 * from the launching intent, configures the shared picker settings and shows the first NewFabuTab
 * fragment. The fragments call back through the implemented interfaces to get the shared selection
 * collection, request a camera capture, open a preview, ask for cropping or hand over the chosen
 * items. Preview and camera results return through onActivityResult. goToPlayBack and a successful
 * capture turn the chosen media into file paths, start PlaybackActivity with them and finish this
 * activity. The selection collection is saved and restored across recreation.
 */
package com.evdalia.moudle.usermoudle.ui.rel_dym;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.utils.PhotoBitmapUtils;
import com.evdalia.baselib.utils.StatusBarUtil;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.crop.image.CropImgActivity;
import com.evdalia.moudle.usermoudle.ui.rel_dym.helper.NewFabuTab;
import com.evdalia.moudle.usermoudle.utils.FileSizeUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity;
import com.zhihu.matisse.internal.ui.MediaNewFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 发布图片和 视频
 * */
public class ReleaseActivity extends BaseActivity
        implements MediaNewFragment.SelectionNewProvider, AlbumMediaAdapter.OnPhotoCapture,
        MediaNewFragment.GoToPlayBack, MediaNewFragment.GoToCrop,
        AlbumMediaAdapter.OnMediaClickListener {
    /**
     * These request codes let onActivityResult tell a camera result from a preview result.
     */
    private static final int REQUEST_CODE_CAPTURE = 24;  // 相机
    private static final int REQUEST_CODE_PREVIEW = 23; //照片选择预览
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private int index;                          // Fragment的索引
    private int isSelected;
    private int currentTabIndex = 0;            // 当前fragment的index
    private List<Fragment> fragments;           // fragments
    /**
     * The maximum number of pictures, taken from the size extra. onCreate normalises it before
     * initMatisse reads it.
     */
    private int imgSize;//照片选择个数
    private MediaStoreCompat mMediaStoreCompat; //选择图片
    /** The photo path of a capture started before the activity was recreated. */
    private String mCapturePath;
    //图片配置
    private SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //1.第一步必须调用此方法
        SelectionSpec.getCleanInstance();
        // Mapping of the size extra: a positive value other than 3 keeps that limit and disables
        // video, and exactly 3 allows video. A missing extra (read as -1), zero or a negative
        // value becomes 3 with video. Example: size 1 allows one picture and no video.
        if (getIntent() != null) {
            //获取传递过来的size值
            imgSize = getIntent().getIntExtra("size", -1);
            if (imgSize > 0 && imgSize != 3) {
                //如果过来的值不为3，不能选择视频
                SelectionSpec.getInstance().canSelectVideo = false;
            } else if (imgSize == 3) {
                //默认为3
                SelectionSpec.getInstance().canSelectVideo = true;
            } else {
                //未传递或传递的值不大于0时按3处理
                imgSize = 3;
                SelectionSpec.getInstance().canSelectVideo = true;
            }
        }
        //设置theme样式
        setTheme(SelectionSpec.getInstance().themeId);
        // setTheme runs just before this, so the picker theme is in place before the base class
        // and the layout inflate any views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_fabu);

        isSelected = 0;
        //配置图片配置
        initMatisse();
        // Restores a selection and a capture's photo path that onSaveInstanceState saved into the
        // bundle.
        mSelectedCollection.onCreate(savedInstanceState);
        mCapturePath = savedInstanceState == null ? null : savedInstanceState.getString("capture_path");

        //显示Fragment
        showFragment();
        // Takes the capture strategy that initMatisse placed in SelectionSpec, so it must be set
        // up after initMatisse.
        mMediaStoreCompat = new MediaStoreCompat(this);
        //照片配置
        mMediaStoreCompat.setCaptureStrategy(SelectionSpec.getInstance().captureStrategy);

        //状态栏颜色：白色
        int green = getResources().getColor(com.evdalia.baselib.R.color.white);
        //修改状态栏颜色
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above the status bar is white with light-mode styling. Older versions
            // keep the theme's status bar.
            StatusBarUtil.setColor(ReleaseActivity.this, green, 0);
            StatusBarUtil.setLightMode(ReleaseActivity.this);
        }
    }

    /**
     * 图片配置
     */
    private void initMatisse() {
        // Writes the picker options into the shared selection settings. maxSelectable uses
        // imgSize, so this must run after onCreate's size mapping. The GIF filter's last argument
        // is 5 * 1024 * 1024 = 5,242,880 bytes. The selection listener attached at the end is
        // empty.
        Matisse.from(this)
                .choose(MimeType.ofAll(), false) // 选择项：所有
                .countable(true) // 图片上是否显示被选中数
                .capture(true) // 可以拍照
                .captureStrategy(new CaptureStrategy(true, "com.evdalia.wddgsocial.fileprovider")) // 7.0保存路径
                .maxSelectable(imgSize) // 最大被选择的数量
                .addFilter(new GifSizeFilter(50, 50, 5 * 1024 * 1024)) // 最大值
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //屏幕默认竖屏
                .thumbnailScale(0.85f) //图片缩放展示
                .imageEngine(new GlideEngine()) //设置图片展示适配
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                    }
                });
    }

    /**
     * Builds one fragment per NewFabuTab entry except tabIndex 1 and adds them all to
     * R.id.container in one transaction, showing only tabIndex 0. Every fragment gets
     * MediaNewFragment's simple name as its tag, which is the tag onActivityResult looks up. The
     * commit allows state loss, so it does not throw after state was saved, but the change can
     * then be lost.
     */
    private void showFragment() {
        FragmentTransaction ft;
        // The list starts empty on every call, so the first lookup below can only reuse a fragment
        // created earlier in this same loop for a tab of the same class. Fragments that the
        // manager restored after recreation are looked up next and are not added again.
        fragments = new ArrayList<>();
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        ft = getSupportFragmentManager().beginTransaction();
        for (NewFabuTab fragmentTab : NewFabuTab.values()) {
            //如果选择fragment 跳过
            if (fragmentTab.tabIndex == 1) {
                continue;
            }
            Fragment fragment = null;
            // If reflective construction fails, the error is printed and that tab is left out of
            // both the list and the transaction.
            try {
                if (fragments != null) {
                    for (Fragment temp : fragments) {
                        //如果能直接找到
                        if (temp.getClass() == fragmentTab.clazz) {
                            fragment = temp;
                            break;
                        }
                    }
                }
                if (fragment == null && restored != null) {
                    for (Fragment temp : restored) {
                        if (temp != null && temp.getClass() == fragmentTab.clazz) {
                            fragment = temp;
                            break;
                        }
                    }
                }
                //找不到则新建
                if (fragment == null) {
                    fragment = fragmentTab.clazz.newInstance();
                }
                //添加到fragment集合
                fragments.add(fragment);
                if (fragment.isAdded()) {
                    continue;
                }
                //第一次显示fragment
                if (fragmentTab.tabIndex == 0) {
                    ft.add(R.id.container, fragment, MediaNewFragment.class.getSimpleName()).show(fragment);
                } else {
                    ft.add(R.id.container, fragment, MediaNewFragment.class.getSimpleName()).hide(fragment);
                }

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // 提交
        ft.commitAllowingStateLoss();
    }

    /**
     * 跳转页面，带size
     *
     * @param context
     * @param size
     */
    public static void start(Context context, int size) {
        // onCreate maps the size extra to the picture limit. With SINGLE_TOP, an instance already
        // on top receives the intent through onNewIntent instead of onCreate.
        Intent starter = new Intent();
        starter.setClass(context, ReleaseActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("size", size);
        context.startActivity(starter);
    }

    /**
     * 跳转页面，不带size
     *
     * @param context
     */
    public static void start(Context context) {
        // Without the size extra, onCreate reads -1 and falls back to three pictures with video
        // allowed.
        Intent starter = new Intent();
        starter.setClass(context, ReleaseActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        // Fragments get the one collection owned here, so their selections are what
        // onSaveInstanceState saves and what onMediaClick hands to the preview.
        return mSelectedCollection;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with mSelectedCollection.onCreate in onCreate, so the selection survives
        // recreation.
        mSelectedCollection.onSaveInstanceState(outState);
        outState.putString("capture_path", capturePath());
    }

    /** The photo path of the capture this activity started, or else of one started before it was recreated. */
    private String capturePath() {
        return mMediaStoreCompat.getCurrentPhotoPath() != null ? mMediaStoreCompat.getCurrentPhotoPath() : mCapturePath;
    }

    //拍照的内容
    @Override
    public void capture() {
        if (mMediaStoreCompat != null) {
            // The result arrives in onActivityResult under REQUEST_CODE_CAPTURE, where the photo's
            // URI and path are read back from this same MediaStoreCompat.
            mMediaStoreCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE);
        }
    }

    /**
     * 选择图片完成回调和点击回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Cancelled previews or captures leave the selection
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择回调成功
        if (resultCode == RESULT_OK) {
            //预览返回
            if (requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns its final selection and collection type in a bundle.
                // overwrite replaces the local selection with it, and the grid is then refreshed
                // so it shows the new selection.
                Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
                ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
                int collectionType = resultBundle.getInt("state_collection_type", 0);
                mSelectedCollection.overwrite(selected, collectionType);
                //查找图片选择容器
                Fragment mediaSelectionFragment = getSupportFragmentManager().findFragmentByTag(
                        MediaNewFragment.class.getSimpleName());
                //如果在图片选择，刷新选择的个数
                if (mediaSelectionFragment instanceof MediaNewFragment) {
                    ((MediaNewFragment) mediaSelectionFragment).refreshMediaGrid();
                }
            } else if (requestCode == REQUEST_CODE_CAPTURE) {
                // 选择拍照的数据
                Uri contentUri = mMediaStoreCompat.getCurrentPhotoUri();
                // The path belongs to the file that dispatchCaptureIntent set up, which is why the
                // same mMediaStoreCompat instance that started the capture is queried; in an
                // activity recreated since then, the path saved in its state is used.
                String path = capturePath();
                ArrayList<Uri> selected = new ArrayList<>();
                selected.add(contentUri);
                //获取文件大小
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(path, 3);
                //照片旋转处理
                String rpath = PhotoBitmapUtils.amendRotatePhoto(path, ReleaseActivity.this, fileOrFilesSize);
                // The path returned by amendRotatePhoto, not the raw camera path, is the one
                // passed on.
                final ArrayList<String> selectedPath = new ArrayList<>();
                selectedPath.add(rpath);

                final Intent intent = new Intent(ReleaseActivity.this, PlaybackActivity.class);
                intent.putExtra("mediaList", selectedPath);
                intent.putExtra("type", "0");
                // CLEAR_TOP with SINGLE_TOP reuses a PlaybackActivity already in the task and
                // clears anything above it. This activity then finishes, so going back does not
                // return to the picker.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                ReleaseActivity.this.finish();
            }
        }
    }

    /**
     * Resolves each chosen item's content URI to a file path through PathUtils and forwards the
     * paths to PlaybackActivity. A type of 1 is handled as a video, and only the first path's size
     * is checked. Any other type is treated as images. fragments.get(0) is cast to
     * MediaNewFragment, so the first fragment added by showFragment must be of that class.
     */
    @Override
    public void goToPlayBack(int type, List<Item> items) {
        //当前fragment
        MediaNewFragment fragment = (MediaNewFragment) fragments.get(0);
        final List<String> strList = new ArrayList<String>();
        if (items != null && items.size() > 0) {
            for (Item item : items) {
                //获取路径
                String path = PathUtils.getPath(ReleaseActivity.this, item.getContentUri());
                strList.add(path);
            }
        }

        //类型为视频
        if (type == 1) {
            //获取视频的大小
            double videosize = FileSizeUtil.getFileOrFilesSize(strList.get(0), 3);
            //如果小于10M
            if (videosize < 10) {
                // The video goes on only when FileSizeUtil reports a size below 10, and this
                // activity then finishes.
                final Intent intent = new Intent(ReleaseActivity.this, PlaybackActivity.class);
                intent.putExtra("mediaList", (Serializable) strList);
                intent.putExtra("type", type);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                //结束当前activtity
                ReleaseActivity.this.finish();
            } else {
                // Re-enables the fragment's button and keeps this activity open for another
                // choice. The toast states the 10MB limit.
                fragment.setButtonEnable();
                ToastUtil.showCenterToast(ReleaseActivity.this, "选择视频大小超过10MB,请重新选择");
            }
        } else {
            // Example: for /a/b.GIF the text after the last dot lowercases to gif, and the path is
            // kept unchanged. For /a/c.jpg the file goes through amendRotatePhoto with its size,
            // and the returned path replaces the original. A path with no dot yields the whole
            // lowercased path as its extension.
            ArrayList<String> rPathList = new ArrayList<String>();
            for (String s : strList) {
                //获取文件后缀
                String fileType = s.substring(s.lastIndexOf(".") + 1, s.length()).toLowerCase();
                //如果是gif类型的
                if (fileType.equals("gif")) {
                    rPathList.add(s);
                } else {
                    //获取文件大小
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(s, 3);
                    //照片旋转处理
                    String rpath = PhotoBitmapUtils.amendRotatePhoto(s, ReleaseActivity.this, fileOrFilesSize);
                    rPathList.add(rpath);
                }
            }
            // Same hand-off as the video branch, with the processed paths in place of the resolved
            // ones.
            final Intent intent = new Intent(ReleaseActivity.this, PlaybackActivity.class);
            intent.putExtra("mediaList", rPathList);
            intent.putExtra("type", type);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            ReleaseActivity.this.finish();
        }
    }

    @Override
    public void goToCrop(Item item) {
        if (item != null) {
            String path = PathUtils.getPath(ReleaseActivity.this, item.getContentUri());
            // 获取路径
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            String string = uri.toString();
            CropImgActivity.start(ReleaseActivity.this, string); //跳转处理
        }
    }

    /**
     * 图片被点击
     *
     * @param album
     * @param item
     * @param adapterPosition
     */
    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        // Opens the preview with the album, the tapped item and a bundle of the current selection.
        // The preview's result comes back under REQUEST_CODE_PREVIEW and overwrites
        // mSelectedCollection.
        Intent intent = new Intent(ReleaseActivity.this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

}
