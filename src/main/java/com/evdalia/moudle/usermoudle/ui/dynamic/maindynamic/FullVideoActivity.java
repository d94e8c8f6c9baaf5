/*
 * Plays one video full-screen in a loop and, when the launching intent allows it, lets a long
 * press download the same file into the device album. onCreate reads the path, aspect text and
 * save flag from the intent, rebuilds the shared OkHttp client, records the screen size and
 * inflates the player layout. Playback starts in onResume or on a tap on the cover image, and
 * every pause, stop or destroy halts it again. Saving goes getNetApi, then downloadVideo, then a
 * worker that writes the stream to a file and registers it with the media store, with a blocking
 * dialog shown around it and a toast at the end.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.common.app.base.commonutils.NetWorkUtils;
import com.common.app.base.util.ToastUtil;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.data.NetApi;
import com.evdalia.baselib.network.InterceptorUtil;
import com.evdalia.baselib.utils.AlbumHelper;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.utils.StatusBarUtil;
import com.evdalia.baselib.widget.dialog.ui.listener.OnOperItemClickL;
import com.evdalia.baselib.widget.dialog.ui.widget.ActionSheetDialog;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.util.Utils;
import com.evdalia.moudle.usermoudle.view.video.MediaFullController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FullVideoActivity extends BaseActivity {
    private FrameLayout flContent;
    /**要播放的视频地址 */
    private String videoPath;
    /**视频的宽高比例 */
    private String videoAttribute;
    /**视频是否可以保存 */
    private boolean videoSave;
    /**屏幕的宽度和高度*/
    private int screenWidth,screenHeight;
    private View loadingView;
    private ImageView cover_stop_play;
    private PLVideoTextureView videoView;
    private ImageButton stopPlayImage;
    private FrameLayout video_layout;
    private MediaFullController mediaController;
    /**
     * Single entry for the long-press action sheet; the item handler ignores the tapped position
     * and always starts the save.
     */
    private String [] items =new String[]{"保存视频"};
    /**
     * Static so the static initOkHttp can fill it; each onCreate replaces it with a freshly built
     * client, and getNetApi reads whichever client is current when it first runs for an instance.
     */
    private static OkHttpClient okHttpClient = null;
    /**
     * Created lazily by getNetApi and kept for the life of this activity instance.
     */
    private NetApi mNetApi;
    private Subscription saveSubscription;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmt_video_content);
        flContent = findViewById(R.id.fl_content);
        videoAttribute = getIntent().getStringExtra("videoAttribute");
        videoPath = getIntent().getStringExtra("videoPath");
        videoSave = getIntent().getBooleanExtra("videoSave",false);
        // Must run before getNetApi, which hands okHttpClient to Retrofit; Retrofit rejects a null
        // client.
        initOkHttp();
        //获取屏幕宽高
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Runs after flContent is found, since it clears and fills that container.
        initVideoView();
    }

    @Override
    public void setStatusWhite() {
        int color=getResources().getColor(com.evdalia.baselib.R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, color,0);
            StatusBarUtil.setLightMode(this);
        }
    }
    @SuppressLint("WrongViewCast")
    private void initVideoView(){
        // Inflated without a parent, so the -1 (MATCH_PARENT) params are set by hand before adding
        // it; flContent is emptied first so a repeat call never stacks two players.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_video_full_screen, null);
        flContent.removeAllViews();
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getLayoutParams());
        view.setLayoutParams(lp);
        flContent.addView(view);
        video_layout = view.findViewById(R.id.video_layout);
        stopPlayImage = view.findViewById(R.id.cover_stop_play);
        videoView = view.findViewById(R.id.video_texture_view);
        videoView.setLongClickable(true);
        cover_stop_play = view.findViewById(R.id.cover_stop_play);
        loadingView =  view.findViewById(R.id.loading_view);
        // Looked up on the activity rather than on view; it runs after addView, so the
        // activity-wide lookup also reaches the layout just added.
        mediaController = findViewById(R.id.media_controller);
        videoView.setAVOptions(Utils.createAVOptions());
        videoView.setBufferingIndicator(loadingView);
        videoView.setMediaController(mediaController);
        videoView.setDisplayAspectRatio(1);
        // With looping on, the clip never ends by itself; it plays until stopPlayVideo.
        videoView.setLooping(true);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int i1) {
                switch (what) {
                    // The first rendered frame hides the cover image (stopPlayImage and
                    // cover_stop_play are found by the same id) and the controller.
                    case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                        stopPlayImage.setVisibility(View.GONE);
                        mediaController.hide();
                        break;
                }
            }
        });
        cover_stop_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayVideo();
            }
        });
        // A tap on the container stops playback before closing, so the player is stopped even
        // before onPause runs.
        flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayVideo();
                finish();
            }
        });
        flContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The sheet is offered only when the intent passed videoSave=true; either way the
                // method returns true, consuming the long press so the tap listener does not also
                // close the screen.
                if (videoSave){
                    final ActionSheetDialog dialog = new ActionSheetDialog(FullVideoActivity.this, items,null);
                    dialog.isTitleShow(false).layoutAnimation(null).show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            saveVideo2Album();
                        }
                    });
                }
                return true;
            }
        });
    }
    /**
     * Shows a blocking dialog, downloads videoPath through NetApi, writes the body to a new file
     * and reports the outcome as one toast. The request and the file writing run on IO threads;
     * only the subscriber runs on the main thread.
     */
    private void saveVideo2Album() {
        showNoMessageDialog();
        saveSubscription = getNetApi().downloadVideo(HttpUrl.get(videoPath).encodedPath()) // the setting wddg.server serves the path
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, InputStream>() {
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        return responseBody.byteStream();
                    }
                }).flatMap(new Func1<InputStream, Observable<String>>() {
            @Override
            public Observable<String> call(final InputStream inputStream) {
                return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // The file name carries a millisecond timestamp, so saves made at
                        // different milliseconds never overwrite each other.
                        String path = AlbumHelper.createPath();
                        String fileName = "JinJin_" + System.currentTimeMillis() + ".mp4";
                        String result = AlbumHelper.inputStream2File(inputStream,path,fileName);
                        // inputStream2File reports success by the exact text "success"; any other
                        // result is treated as a failure without touching the media store.
                        if ("success".equals(result)) {
                            File file = new File(path + File.separator + fileName);
                            try {
                                // Registering the file lets the gallery list it; the duration
                                // comes from the controller of the clip on screen. Any exception
                                // here becomes a failure message rather than an onError.
                                AlbumHelper.insertVideoToMediaStore(FullVideoActivity.this
                                        , file.getPath(), System.currentTimeMillis()
                                        ,mediaController.getVideoDuration());
                                subscriber.onNext("已经保存到系统相册");
                            }catch (Exception e){
                                subscriber.onNext("保存失败");
                            }
                        }else{
                            subscriber.onNext("保存失败");
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the download or stream close the dialog and show the
                        // failure toast.
                        dismissNoMessageDialog();
                        ToastUtil.showToast(FullVideoActivity.this,"保存失败");
                    }

                    @Override
                    public void onNext(String s) {
                        dismissNoMessageDialog();
                        ToastUtil.showToast(FullVideoActivity.this,s);
                    }
                });
    }
      /**
     *  初始化网络请求客户端
     *  加入缓存方式
     */
    private static void initOkHttp() {

        OkHttpClient.Builder  builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor
                (new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.i("NetCat", "" + message);
                    }
                });

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetWorkUtils.isNetConnected(com.common.app.base.commonutils.Utils.context)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                if (NetWorkUtils.isNetConnected(com.common.app.base.commonutils.Utils.context)) {
                    int maxAge = 0;
                    // 有网络时, 不缓存, 最大保存时长为0
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // 无网络时，设置超时为4周
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };

        // As a network interceptor it runs only for requests that actually reach the network; the
        // logging and SDK interceptors are application interceptors and see every call once.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(InterceptorUtil.SDKInterceptor());
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // Failed connections are not retried automatically; with the 60-second connect, read and
        // write timeouts, a dead link surfaces as an error after at most a minute per phase.
        builder.retryOnConnectionFailure(false);

        okHttpClient =builder.build();
    }

    public NetApi getNetApi() {
        // Built once per instance on first use, from the okHttpClient that initOkHttp set in
        // onCreate.
        if (mNetApi == null) {
            String URL = NetApi.BASE_URL;
            Retrofit apiRetrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            mNetApi = apiRetrofit.create(NetApi.class);
        }
        return mNetApi;
    }

    private void stopPlayVideo(){
        if (videoView!=null) {
            videoView.stopPlayback();
        }
    }
    private void startPlayVideo(){
        if (videoView!=null) {
            // Restarts from the beginning by reloading the path after stopPlayback; nothing
            // happens when the path is missing or the view is already playing, so a running clip
            // is not interrupted.
            if (videoPath!=null&&!videoView.isPlaying()) {
                videoView.stopPlayback();
                videoView.setVideoPath(videoPath);
                videoView.start();
            }
        }
    }
    /**
     * 修改视频的高度
     */
    private void changeVideoHeight(){
        // Width is the screen width less 32dp on both branches. A ratio above 1.0 gives a 16:9
        // height with integer division, e.g. 1080 / 16 = 67, × 9 = 603 px; otherwise the height
        // equals the full screen width.
        FrameLayout.LayoutParams paramfs=(FrameLayout.LayoutParams)video_layout.getLayoutParams();
        try {
            if (videoAttribute!=null&& Double.valueOf(videoAttribute)>1.0){
                paramfs.width=screenWidth-PixelUtil.dp2px(this,32);
                paramfs.height=screenWidth/16*9;
            }else{
                paramfs.width=screenWidth-PixelUtil.dp2px(this,32);
                paramfs.height=screenWidth;
            }
        }catch (NumberFormatException e){
            paramfs.width=screenWidth-PixelUtil.dp2px(this,32);
            paramfs.height=screenWidth;
        }


        video_layout.setLayoutParams(paramfs);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause, onStop and onDestroy all call stopPlayVideo, which only calls stopPlayback on a
        // non-null view.
        stopPlayVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveSubscription != null) {
            saveSubscription.unsubscribe();
        }
        stopPlayVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every pause, including the first display after onCreate, so playback restarts
        // from the start each time the screen returns.
        startPlayVideo();
    }
}
