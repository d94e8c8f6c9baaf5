/*
 * Builds and posts a feed entry from typed text plus picked pictures, a recorded video or the
 * recorded audio file. The init methods read the navigator and video path, set up the image grid
 * with its trailing add cell and the hot-label list, and may open the picker at once. publish
 * collects the files to send and fetches an upload token. upload then sends the files one by one
 * and appends each resulting address. Once every file has an address, sendTrends assembles the
 * media, location and profile fields and posts. mFileList and mUrlList are shared by these three
 * steps and stay in the same order.
 */
package com.evdalia.wddgsocial.main.trends.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.eventbus.trends.TrendsRefreshDataEvent;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.params.GetQiniuTokenParams;
import com.evdalia.wddgsocial.main.trends.controller.PublishTrendsController;
import com.evdalia.wddgsocial.main.trends.model.bean.HotLabelListBean;
import com.evdalia.wddgsocial.main.trends.model.navigator.PublishTrendsNavi;
import com.evdalia.wddgsocial.main.trends.model.params.PublishTrendsLocationParams;
import com.evdalia.wddgsocial.main.trends.model.params.PublishTrendsMediaParams;
import com.evdalia.wddgsocial.main.trends.model.params.PublishTrendsParams;
import com.evdalia.wddgsocial.main.trends.view.adapter.HotLabelAdapter;
import com.evdalia.wddgsocial.main.trends.view.adapter.PublishTrendsImageAdapter;
import com.evdalia.wddgsocial.map.iml.LocationHelper;
import com.evdalia.wddgsocial.map.model.MyLocationBean;
import com.evdalia.wddgsocial.others.viewimage.model.navigator.ViewImageNaviPar;
import com.evdalia.wddgsocial.others.viewimage.view.activity.ViewImageActivity;
import com.evdalia.wddgsocial.video.utils.ImageUtils;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.utils.audiorecord.MediaRecordUtil;
import com.evdalia.wddgsocial.video.view.TagEditTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 发布动态: text with up to three pictures from the album (which can also take a photo), or the short video
 * (VideoShootingFragment, start) or the voice (AudioRecordActivity, navigator type 4) just recorded. Hot labels go
 * into the text as tags; the place is the stored location. The media go to Qiniu with a token from the server, then
 * the trend is sent and the feed reloads. Trend and media types are the feed's: 1 text, 2 pictures, 3 video, 4 voice.
 */
public class PublishTrendsActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches for the picker.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    /**
     * Cap on pictures; the picker's limit is this number minus the pictures already picked.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    private PublishTrendsController mPublishTrendsController;
    /**
     * Null unless the screen was launched with a navigator extra; its trend type selects audio
     * mode (4) or opens the picker at once (2).
     */
    private PublishTrendsNavi mPublishTrendsNavi;
    /**
     * Set only through start; when present the post is a video whatever the navigator says.
     */
    private String mVideoPath;
    private Bitmap mVideoCover;
    // 图片, a trailing null is the "add" cell
    private final List<Uri> mImageList = new ArrayList<>();
    /**
     * File paths in the same order as the non-null entries of mImageList, so index i in one
     * matches index i in the other.
     */
    private final List<String> mImagePathList = new ArrayList<>();
    private PublishTrendsImageAdapter mImageAdapter;
    private final List<HotLabelListBean> mLabelList = new ArrayList<>();
    private HotLabelAdapter mLabelAdapter;
    // 待上传的文件, and the addresses of those uploaded so far
    private final List<File> mFileList = new ArrayList<>();
    /**
     * Index-aligned with mFileList: the address at i belongs to the file at i, and the list's size
     * tells upload which file comes next.
     */
    private final List<String> mUrlList = new ArrayList<>();

    private TagEditTextView mEtContent;

    /**
     * 发布录好的视频
     */
    public static void start(Activity activity, String videoPath) {
        // Only the path is passed and no navigator, so isAudio is false in this mode.
        activity.startActivity(new Intent(activity, PublishTrendsActivity.class).putExtra("videoPath", videoPath));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_publish_trends;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        mPublishTrendsController = new PublishTrendsController(this);
        mPublishTrendsNavi = (PublishTrendsNavi) getIntent().getSerializableExtra(INTENT_KEY_NAVIGATOR);
        mVideoPath = getIntent().getStringExtra("videoPath");
        if (mVideoPath != null) {
            // The thumbnail is shown here, and publish saves it as a file to upload as the cover;
            // it may be null.
            mVideoCover = ImageUtils.getVideoThumbnailFromFile(mVideoPath);
        }
        // The grid starts with only the add cell.
        mImageList.add(null);
    }

    @Override
    public void initView() {
        mEtContent = findView(R.id.et_publish_trends_content);
        ((TextView) findView(R.id.tv_action_bar_title)).setText(R.string.publish_trends);
        GridView gvImage = findView(R.id.gv_publish_trends_image);
        mImageAdapter = new PublishTrendsImageAdapter(this, mImageList);
        gvImage.setAdapter(mImageAdapter);
        // Video takes precedence over audio; in either mode the picture grid is hidden and publish
        // ignores any pictures.
        if (mVideoPath != null) {
            gvImage.setVisibility(View.GONE);
            ImageView ivVideo = findView(R.id.iv_publish_trends_video);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo.setImageBitmap(mVideoCover);
        } else if (isAudio()) {
            gvImage.setVisibility(View.GONE);
            findView(R.id.tv_publish_trends_audio).setVisibility(View.VISIBLE);
        }
        ((TextView) findView(R.id.tv_publish_trends_location)).setText(LocationHelper.getInstance(this).getmLocation().getName());
        RecyclerView rvLabel = findView(R.id.rv_publish_trends_label);
        rvLabel.setLayoutManager(new FlexboxLayoutManager(this));
        mLabelAdapter = new HotLabelAdapter(this, mLabelList);
        rvLabel.setAdapter(mLabelAdapter);
        // Type 2 means the caller came to post pictures, so the picker opens straight away.
        if (mPublishTrendsNavi != null && mPublishTrendsNavi.getTrendsType() == 2) {
            openAlbum();
        }
    }

    @Override
    protected void initListener() {
        findView(R.id.iv_action_bar).setOnClickListener(v -> finish());
        findView(R.id.tv_action_bar_text_menu).setOnClickListener(v -> {
            // Guards against a double tap sending the same post twice.
            if (!JinjinUtil.isFastDoubleClick()) publish();
        });
        mImageAdapter.setOnItemClickListener(new PublishTrendsImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The trailing null is the add cell.
                if (mImageList.get(position) == null) {
                    openAlbum();
                    return;
                }
                // Only the picked pictures are passed, without the add cell; position is still a
                // valid index into them because the add cell is last.
                List<Uri> images = new ArrayList<>(mImageList.subList(0, mImagePathList.size()));
                startActivity(new Intent(mActivity, ViewImageActivity.class)
                        .putExtra(INTENT_KEY_NAVIGATOR, new ViewImageNaviPar(images, position)));
            }

            @Override
            public void onItemDelete(int position) {
                // Removing from both lists at the same index keeps them aligned.
                mImageList.remove(position);
                mImagePathList.remove(position);
                // Puts the add cell back if the list no longer ends with one.
                if (mImageList.get(mImageList.size() - 1) != null) mImageList.add(null);
                mImageAdapter.notifyDataSetChanged();
            }
        });
        // The tag keeps its own copy, since the editor wraps its name in '#'.
        mLabelAdapter.setOnAdapterItemClickListener((bean, position) -> {
            HotLabelListBean tag = new HotLabelListBean();
            tag.ID = bean.ID;
            tag.name = bean.name;
            mEtContent.setObject(tag, true);
        });
    }

    /**
     * 热门标签
     */
    @Override
    public void initData() {
        // Labels arrive as a JSON array; each element is parsed into a bean and appended, then the
        // list is redrawn once.
        mPublishTrendsController.getHotTab(NetworkAddress.URL_GET_DY_HOT_LABEL, BaseParams.createSignedJson("{}"), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                JsonArray jsonArray = JsonUtil.toJsonArray(data);
                // A null array from the parser leaves the label list empty.
                if (jsonArray == null) return;
                for (JsonElement element : jsonArray) {
                    mLabelList.add(JsonUtil.fromJson(element.toString(), HotLabelListBean.class));
                }
                mLabelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMessage) {
                // A failure is only logged; posting works without labels.
                LogUtils.log(errorMessage);
            }
        });
    }

    private boolean isAudio() {
        // Audio mode depends only on navigator type 4; every caller checks for a video path before
        // this.
        return mPublishTrendsNavi != null && mPublishTrendsNavi.getTrendsType() == 4;
    }

    private void openAlbum() {
        // Picks images only, allows taking a photo stored through the app's file provider, and
        // caps the selection at the remaining slots; e.g. with one picture picked, two more may be
        // chosen.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.evdalia.wddgsocial.fileprovider"))
                .maxSelectable(MAX_IMAGE_COUNT - mImagePathList.size())
                .forResult(REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancels are ignored.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK) return;
        for (Uri uri : Matisse.obtainResult(data)) {
            // A Uri whose path can't be resolved is skipped, so it is never shown or uploaded.
            String path = mPublishTrendsController.getAbsolutePathFromUri(this, uri);
            if (path == null) continue;
            // Inserted before the trailing add cell, at the same index its path gets in
            // mImagePathList.
            mImageList.add(mImagePathList.size(), uri);
            mImagePathList.add(path);
        }
        // The adapter drops the "add" cell once three pictures are picked.
        mImageAdapter.notifyDataSetChanged();
    }

    private void publish() {
        // Cleared on each tap, so a retry after a failed upload starts over from the first file.
        mFileList.clear();
        mUrlList.clear();
        if (mVideoPath != null) {
            mFileList.add(new File(mVideoPath));
            // The cover comes right after the video, so the video is at index 0 and the cover at
            // 1, which sendTrends relies on.
            if (mVideoCover != null) mFileList.add(ImageUtils.saveBitmapFile(mVideoCover));
        } else if (isAudio()) {
            // The recorder's shared output file is sent as it is.
            mFileList.add(MediaRecordUtil.AUDIO_FILE);
        } else {
            for (String path : mImagePathList) mFileList.add(new File(path));
        }
        showLoading();
        // A text-only post skips the token and the upload entirely.
        if (mFileList.isEmpty()) {
            sendTrends();
            return;
        }
        mPublishTrendsController.getToken(NetworkAddress.URL_GET_QINIU_TOKEN, BaseParams.createSignedJson(JsonUtil.toJson(new GetQiniuTokenParams(1))), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply is parsed as a JSON string to get the token.
                upload(JsonUtil.fromJson(data, String.class));
            }

            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
            }
        });
    }

    /**
     * Uploads the files one after another, then sends the trend.
     */
    private void upload(String token) {
        // Stops when every file has an address; with three files this runs four times, and the
        // last run posts.
        if (mUrlList.size() == mFileList.size()) {
            sendTrends();
            return;
        }
        // mUrlList's size is the index of the next file, so the addresses follow the order of
        // mFileList.
        File file = mFileList.get(mUrlList.size());
        // A random UUID prefix keeps keys apart when two files share a name.
        mPublishTrendsController.realUploadImage(UUID.randomUUID() + "_" + file.getName(), token, file, (key, info, response) -> {
            // A failed upload stops the chain; the addresses gathered so far stay until the next
            // publish clears them.
            if (!info.isOK()) {
                closeLoading();
                ToastUtil.shortShow(info.error);
                return;
            }
            // uploaded files are served by the app's server
            mUrlList.add(NetworkAddress.BASE_URL + key);
            upload(token);
        });
    }

    private void sendTrends() {
        // The checks run in this order: video path, audio mode, pictures if any address was
        // uploaded, else text; e.g. two uploaded pictures with no video or audio give 2.
        int dyType = mVideoPath != null ? 3 : isAudio() ? 4 : mUrlList.isEmpty() ? 1 : 2;
        List<PublishTrendsMediaParams> mediaList = new ArrayList<>();
        if (dyType == 3) {
            // The video's address is first and its cover second, as publish added them.
            PublishTrendsMediaParams video = new PublishTrendsMediaParams(3, mUrlList.get(0));
            // Without a cover, only the video address is sent, with no size.
            if (mVideoCover != null) {
                video.setVideoCoverUrl(mUrlList.get(1));
                video.setWidth(mVideoCover.getWidth());
                video.setHigh(mVideoCover.getHeight());
            }
            mediaList.add(video);
        } else {
            for (int i = 0; i < mUrlList.size(); i++) {
                PublishTrendsMediaParams media = new PublishTrendsMediaParams(dyType, mUrlList.get(i));
                if (dyType == 2) {
                    // Decoding only the bounds gives the picture's size without loading its
                    // pixels.
                    BitmapFactory.Options size = new BitmapFactory.Options();
                    size.inJustDecodeBounds = true;
                    // Uses mFileList at the same index as the address, which holds because both
                    // follow the order of mImagePathList.
                    BitmapFactory.decodeFile(mFileList.get(i).getPath(), size);
                    media.setWidth(size.outWidth);
                    media.setHigh(size.outHeight);
                }
                mediaList.add(media);
            }
        }
        MyLocationBean location = LocationHelper.getInstance(this).getmLocation();
        // City, place name and coordinates come from the location helper; the other address parts
        // come from stored preferences and are empty when missing.
        PublishTrendsLocationParams locationParams = new PublishTrendsLocationParams(location.getCity(), SpUtil.getString("country", ""),
                SpUtil.getString("district", ""), String.valueOf(location.getLatitude()), location.getName(),
                String.valueOf(location.getLongitude()), SpUtil.getString("province", ""), SpUtil.getString("street", ""),
                SpUtil.getString("streetNum", ""));
        // Profile fields come from stored preferences with fallbacks; the stored user id is a long
        // narrowed to int.
        PublishTrendsParams params = new PublishTrendsParams(mEtContent.getText().toString(), SpUtil.getInt("bizType", 1), dyType,
                SpUtil.getInt("gender", 0), SpUtil.getString("imId", ""), locationParams, mediaList, SpUtil.getString("userAvatar", ""),
                (int) SpUtil.getLong("userId", 0L), SpUtil.getString("userNickName", ""), SpUtil.getInt("userType", 0));
        List<HotLabelListBean> tags = mEtContent.getObjects();
        String[] labels = new String[tags.size()];
        // Labels are sent without any '#'; e.g. a tag shown as "#travel#" becomes "travel".
        for (int i = 0; i < labels.length; i++) labels[i] = tags.get(i).name.replace("#", "");
        params.setLabels(labels);
        mPublishTrendsController.publishTextTrends(NetworkAddress.URL_PUBLISH_TRENDS, BaseParams.createSignedJson(JsonUtil.toJson(params)), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                closeLoading();
                ToastUtil.shortShow("发布成功");
                // Tells the feed to reload so the new post appears.
                EventBus.getDefault().post(new TrendsRefreshDataEvent(true));
                finish();
            }

            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
            }
        });
    }

}
