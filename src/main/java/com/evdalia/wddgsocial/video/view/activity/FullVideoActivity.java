/*
 * Plays one video full-screen from the path passed in the intent, using a PLVideoTextureView
 * player. initActivity reads the intent extras and builds a static OkHttp client whose interceptor
 * rewrites cache headers according to connectivity. initView inflates the full-screen layout into
 * fl_content and wires up the player, its buffering view, controller and listeners. Playback
 * follows the lifecycle: onResume calls startPlayVideo, while onPause, onStop and onDestroy call
 * stopPlayVideo. Tapping the overlay icon restarts playback, and tapping the content container
 * stops it and closes the screen.
 */
package com.evdalia.wddgsocial.video.view.activity;

import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.NetworkUtil;
import com.evdalia.wddgsocial.video.controler.MediaFullController;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全屏播放器
 */
public class FullVideoActivity extends BaseActivity {

    private FrameLayout flContent;

    private String videoPath;
    private String[] items = new String[]{"保存视频"};

    private PLVideoTextureView videoView;    //播放器
    /**
     * Looked up with the same id as cover_stop_play, so both fields refer to one view and hiding
     * either hides the same icon.
     */
    private ImageButton stopPlayImage;      //停止播放 按钮
    private MediaFullController mediaController; //播放控制bar
    private ImageView cover_stop_play;   //播放图 IV
    private FrameLayout video_layout;   //播放布局
    private View loadingView;             // "缓冲动画" v
    private boolean videoSave;         //是否可保存

    private int screenHeight;
    private int screenWidth;

    /**
     * 1、初始化视图
     * 2、点击整屏 -- 退出播放界面
     * 3、点击中间图标 -- 重新播放
     */
    @Override
    public void initView() {
        flContent = findViewById(R.id.fl_content);
        View full_video_view = LayoutInflater.from(this).inflate(R.layout.layout_video_full_screen, null);
        // Clears the container so the inflated full-screen view is its only child.
        flContent.removeAllViews();
        full_video_view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        full_video_view.setLayoutParams(new FrameLayout.LayoutParams(full_video_view.getLayoutParams()));
        flContent.addView(full_video_view);
        video_layout = full_video_view.findViewById(R.id.video_layout);
        stopPlayImage = full_video_view.findViewById(R.id.cover_stop_play);
        videoView = full_video_view.findViewById(R.id.video_texture_view);
        videoView.setLongClickable(true);
        cover_stop_play = full_video_view.findViewById(R.id.cover_stop_play);
        loadingView = full_video_view.findViewById(R.id.loading_view);
        // Searched on the whole window after the inflated view is added, so it finds the
        // controller whether it sits in the activity layout or in the full-screen layout.
        mediaController = this.findViewById(R.id.media_controller);
        videoView.setAVOptions(createAVOptions());
        videoView.setBufferingIndicator(loadingView);
        videoView.setMediaController(mediaController);
        videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        videoView.setLooping(true);

        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Once the first frame is drawn, the play icon and the control bar are hidden so
                // the video shows unobstructed.
                if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                    stopPlayImage.setVisibility(View.GONE);
                    mediaController.hide();
                }

            }
        });

        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                stopPlayImage.setVisibility(View.GONE);
                cover_stop_play.setVisibility(View.GONE);
            }
        });

        cover_stop_play.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                stopPlayImage.setVisibility(View.GONE);
                cover_stop_play.setVisibility(View.GONE);
                startPlayVideo();
            }
        });

        // Clicks consumed by child views such as the play icon do not reach this listener, so only
        // a tap elsewhere in the container closes the screen.
        flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                stopPlayVideo();
                finish();
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void initActivity() {

        videoPath = getIntent().getStringExtra("videoPath");
        // Defaults to false when the caller sets no such extra.
        videoSave = getIntent().getBooleanExtra("videoSave",false);

        initOkHttp();

        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();//屏幕高度
        screenWidth = display.getWidth();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_full_video;
    }


    /**
     * Builds the client into the static okHttpClient field, so each new instance of the activity
     * replaces the one built before.
     */
    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        // When offline, the request is rewritten to FORCE_CACHE so it is answered
                        // from the cache instead of the network.
                        if (!NetworkUtil.isNetworkConnected(mActivity)) {
                            request = request.newBuilder()
                                    .cacheControl(CacheControl.FORCE_CACHE)
                                    .build();
                        }

                        Response response = chain.proceed(request);
                        if (NetworkUtil.isNetworkConnected(mActivity)) {
                            // A max-age of 0 makes a cached copy stale at once, so online requests
                            // revalidate each time.
                            int maxAge = 0;
                            response = response.newBuilder()
                                    .header("Cache-Control", "public, max-age=" + maxAge)
                                    .removeHeader("Pragma")
                                    .build();
                        } else {
                            // 60 * 60 * 24 * 28 = 2,419,200 seconds, so cached responses stay
                            // usable offline for 28 days.
                            int maxStale = 60 * 60 * 24 * 28;
                            response = response.newBuilder()
                                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                    .removeHeader("Pragma")
                                    .build();
                        }
                        return response;
                    }
                })
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        okHttpClient = builder.build();
    }



    /**
     * 停止播放视频
     */
    private void stopPlayVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * 开始播放视频
     */
    private void startPlayVideo() {
        // Does nothing without a player or a path, or while already playing, so repeated onResume
        // calls do not restart a running video; stopPlayback first resets any earlier session
        // before the path is set again.
        if (videoView != null && videoPath != null && !videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlayVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayVideo(); // 停止播放
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dereferences the views from initView, so that setup must already have run when the
        // activity resumes.
        cover_stop_play.setVisibility(View.GONE);
        stopPlayImage.setVisibility(View.GONE);

        startPlayVideo();
    }


    /**
     * Shared by every instance of the activity and reassigned in initOkHttp.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Static and built fresh on each call, so every player gets its own options object.
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // 解码加速开关
        int codec = 0;
        // 1 -> hw codec enable, 0 -> disable [recommended]
        options.setInteger(AVOptions.KEY_MEDIACODEC, codec);

        // 停止prepare的超时时间，单位毫秒
        // 视频有 probe 过程，所以总的init时间会比这个稍长
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);

        // 是否开启直播优化，1为开启，0为关闭。直播开启，点播关闭
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);

        // 首选的视频格式
        int format = 2;
        options.setInteger(AVOptions.KEY_PREFER_FORMAT, format);

        // 日志级别
        options.setInteger(AVOptions.KEY_LOG_LEVEL, 0);
        return options;
    }

}
