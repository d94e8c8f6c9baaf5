/*
 * Shows the media chosen for a new dynamic and publishes it. onCreate and onNewIntent append the
 * file paths from "mediaList" to paths. Type 1 loops paths[0] in the video view, and type 0 shows
 * paths in a three-column grid whose add tile reopens ReleaseActivity. publish gets an upload
 * token, upload sends the paths one at a time and adds each resulting URL to urls, and send posts
 * the dynamic once urls is as long as paths.
 */
package com.evdalia.moudle.usermoudle.ui.rel_dym;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.base.Config;
import com.evdalia.baselib.data.UploadHelper;
import com.evdalia.baselib.entity.MessageEvent;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.request.dynamic.PublishDynamicRequestBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.util.Utils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 发布: the pictures (type 0, up to three, more picked through ReleaseActivity) or the video (type 1) chosen in
 * ReleaseActivity, in "mediaList" as file paths, with a text. Publishing uploads each file to Qiniu (token from
 * QiNiu/uploadToken), then sends Content/publishContent and tells the feed to refresh (MessageEvent 15).
 */
public class PlaybackActivity extends BaseActivity {
    /**
     * Both the grid's column count and the cap for the add tile: with one picture, ReleaseActivity
     * is asked for 3 - 1 = 2 more.
     */
    private static final int MAX_PICTURES = 3;
    /**
     * Local file paths, in the order they are shown and uploaded.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * URLs uploaded so far; its size is also the index of the next path to upload.
     */
    private final List<String> urls = new ArrayList<>();
    private boolean video;
    private RecyclerView imageList;
    private PLVideoTextureView videoView;
    private EditText etContent;
    /**
     * Set from getToken before upload starts, and shared by every put in one publish run.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_playback);
        video = getIntent().getIntExtra("type", 0) == 1;
        etContent = findViewById(R.id.et_content);
        imageList = findViewById(R.id.rv_images);
        videoView = findViewById(R.id.video_view);
        // Runs before the branch, because video mode reads paths.get(0).
        addMedia(getIntent());
        if (video) {
            imageList.setVisibility(View.GONE);
            videoView.setAVOptions(Utils.createAVOptions());
            videoView.setLooping(true);
            // Type 1 needs "mediaList" to hold at least one path.
            videoView.setVideoPath(paths.get(0));
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            imageList.setLayoutManager(new GridLayoutManager(this, MAX_PICTURES));
            imageList.setAdapter(new PlaybackImagePathAdapter(this, paths,
                    () -> ReleaseActivity.start(this, MAX_PICTURES - paths.size())));
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    /** ReleaseActivity, opened again from the add tile, brings the pictures picked there. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addMedia(intent);
        // The grid adapter was given this same paths list, so a refresh shows the pictures just
        // appended.
        imageList.getAdapter().notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void addMedia(Intent intent) {
        // A missing extra gives null, and then nothing is added.
        List<String> media = (List<String>) intent.getSerializableExtra("mediaList");
        if (media != null) {
            paths.addAll(media);
        }
    }

    private void publish() {
        if (paths.isEmpty()) {
            ToastUtil.showToast(this, "请选择要发布的图片或视频");
            return;
        }
        showNoMessageDialog();
        // Clearing restarts from the first path, so a retry after a failure uploads every file
        // again.
        urls.clear();
        JinJinModelSet.getInstance().getCommonModelSet().getToken("jinjin").subscribe(new BaseSubscriber<String>(this) {
            @Override
            public void onNextStep(String s) {
                token = s;
                upload(UploadHelper.newUploadManager());
            }

            @Override
            public void onErrorStep(String message) {
                failed(message);
            }
        });
    }

    /** Uploads the files one after another under new keys; the last one sends the dynamic. */
    private void upload(final UploadManager uploadManager) {
        String key = UUID.randomUUID().toString();
        // urls.size() picks the next file: after two successes the third path (index 2) is sent.
        // The null passes no extra upload options.
        uploadManager.put(new File(paths.get(urls.size())), key, token, (k, info, response) -> {
            if (!info.isOK()) {
                failed("上传失败");
                return;
            }
            // The uploaded key k gets the video or picture domain, depending on the media type.
            urls.add((video ? Config.VIDEODOMAIN : Config.DOMAIN) + k);
            // Each upload starts from the previous upload's callback, so uploads run in order:
            // three paths give three puts, then one send.
            if (urls.size() < paths.size()) {
                upload(uploadManager);
            } else {
                send();
            }
        }, null);
    }

    private void send() {
        // Uses the position LocationHelper last recorded as the place of release.
        MyLocationBean location = LocationHelper.getInstance(this).getmLocation();
        PublishDynamicRequestBean bean = new PublishDynamicRequestBean();
        bean.setDreleaselatitude(location.getLatitude());
        bean.setDreleaselongitude(location.getLongitude());
        bean.setIreleaseid(UserHelper.getInstance(this).getUserId());
        bean.setVreleaseexplain(etContent.getText().toString().trim());
        if (video) {
            // Content type 2 carries one video URL; type 1 below carries the picture list and its
            // count.
            bean.setIcontenttype(2);
            bean.setVcontenturl(urls.get(0));
        } else {
            bean.setIcontenttype(1);
            bean.setPictures(urls);
            bean.setIpicturecount(urls.size());
        }
        JinJinModelSet.getInstance().getDynamicModelSet().publishContent(bean).subscribe(new BaseSubscriber<String>(this) {
            @Override
            public void onNextStep(String s) {
                dismissNoMessageDialog();
                ToastUtil.showToast(PlaybackActivity.this, "发布成功");
                // Subscribers to MessageEvent 15 are told to refresh the feed.
                EventBus.getDefault().post(new MessageEvent(15));
                finish();
            }

            @Override
            public void onErrorStep(String message) {
                failed(message);
            }
        });
    }

    /**
     * Shared failure path for the token, upload and publish steps: it closes the dialog opened in
     * publish and keeps paths, so the user can publish again.
     */
    private void failed(String message) {
        dismissNoMessageDialog();
        ToastUtil.showToast(this, message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is hidden; onDestroy then releases the player.
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
