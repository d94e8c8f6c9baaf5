/*
 * Shows the trend posts of one topic label taken from the launching intent, with a header image,
 * pull-to-refresh, load-more, inline audio playback and a share sheet that can report, shield or
 * delete a post. initActivity builds the shared request params, initView starts the first request,
 * and initListener builds the adapter and wires every listener. Responses are routed by load type
 * to onLoadDataSuccess or onLoadDataFail. One MediaPlayer serves all rows, the playing row's views
 * and bean are held in fields, and a Timer feeds positions to mHandler. mTrendsList is the
 * adapter's data and is edited in place.
 */
package com.evdalia.wddgsocial.main.trends.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.iml.OnShareClickListener;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.mine.model.params.DeleteTrendsParams;
import com.evdalia.wddgsocial.main.sessions.contact.activity.SelectRecentSessionActivity;
import com.evdalia.wddgsocial.main.trends.controller.HotTopicController;
import com.evdalia.wddgsocial.main.trends.controller.TrendsController;
import com.evdalia.wddgsocial.main.trends.model.bean.ReportModel;
import com.evdalia.wddgsocial.main.trends.model.bean.TopicListBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.model.params.PublicSubmitParams;
import com.evdalia.wddgsocial.main.trends.model.params.TopicTrendsParams;
import com.evdalia.wddgsocial.main.trends.view.adapter.TopicTrendsAdapter;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.evdalia.wddgsocial.video.utils.TimeUtil;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.RecyclerViewNoBugLinearLayoutManager;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HotTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four load types decide, in preLoadData, onLoadDataSuccess and onLoadDataFail, whether a
     * spinner is shown, whether the list is replaced or appended, and which refresh animation is
     * finished.
     */
    private static final int LOAD_DATA_TYPE_FIRST = 0;//第一次加载
    private static final int LOAD_DATA_TYPE_REFRESH = 1;//下拉刷新加载
    private static final int LOAD_DATA_TYPE_LOAD_MORE = 2;//上拉加载
    private static final int LOAD_DATA_TYPE_EMPTY_REFRESH = 3;//无数据的页面点击刷新

    private ImageView imageView;
    private TextView tv_topic;
    private RecyclerView rv_hot_topic;
    private LinearLayout mLlEmpty2RefreshLayout;
    private TextView mTvEmpty2Refresh;

    private SmartRefreshLayout mSrlRefreshLayout;

    private View headView;

    /**
     * Bean of the playing row. Its play state is set to 1 on start, 2 on pause and 0 on stop, and
     * onAudioPlayClick reads that state to choose the next action.
     */
    private TrendsListBean mCurrentContentBean;
    /**
     * Adapter position of the row that owns the player. -1 means no row has been selected yet, and
     * audioPlayPause and audioPlayStop return early on it.
     */
    private int mCurrentAudioPlayPosition = -1;
    private HotTopicController controller;
    /**
     * Handed to TopicTrendsAdapter when it is built; every callback edits this same instance in
     * place with clear, addAll or remove.
     */
    private List<TrendsListBean> mTrendsList = new ArrayList<>();
    private TopicTrendsAdapter mTrendsAdapter;
    /**
     * Created once in initView and reused for every row. audioPlayStop resets it so setDataSource
     * can take the next row's URL, and onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * A new Timer is made on each start; pause and stop cancel the current one.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * The bar, play button, duration label and icon of the playing row, captured in
     * onAudioPlayClick. The bar and button are only touched when the bar's tag still equals the
     * playing position.
     */
    private LineBarVisualizer mCurrentBar;
    private ImageView mCurrentBtPlay;
    private TextView mCurrentTvDuration;
    /**
     * Request body reused across requests. Label stays the topic title, while location, bizType
     * and requestType are overwritten before each call, so it is serialized at call time.
     */
    private TopicTrendsParams params;
    private TextView tv_action_bar_title;
    private String topicTitle;
    private ImageView iv_show;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private ImageView mCurrentIcon;
    /**
     * Rebuilt for each shield request in doReportDynimic.
     */
    private PublicSubmitParams publicSubmitParams;

    @Override
    public int getLayout() {
        return R.layout.activity_hot_topic;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean refreshData() {
        return true;
    }

    @Override
    public void initView() {
        // Needs topicTitle and params from initActivity, since it sets the title and starts the
        // first request with them. The response callbacks use mTrendsAdapter, which only
        // initListener creates, so that must have run before a response arrives.
        tv_topic = findViewById(R.id.tv_topic);
        rv_hot_topic = findViewById(R.id.rv_content);
        imageView = findViewById(R.id.iv_action_bar);
        tv_action_bar_title = findViewById(R.id.tv_action_bar_title);
        tv_topic.setText("话题");
        tv_topic.setVisibility(View.VISIBLE);
        tv_action_bar_title.setText(topicTitle);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mLlEmpty2RefreshLayout = findViewById(R.id.ll_empty_2_refresh_layout);
        mTvEmpty2Refresh = findViewById(R.id.tv_empty_2_refresh);

        // The header is inflated here but only attached to the adapter after the skeleton delay in
        // initListener. The response callbacks resize iv_show inside it and load the label image
        // into it.
        headView = View.inflate(this, R.layout.head_image_layout, null);
        iv_show = headView.findViewById(R.id.iv_show);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(false);

        // Goes through getData rather than loadData, so the first request also sends the stored
        // location and skips preLoadData.
        getData(LOAD_DATA_TYPE_FIRST);
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        // The label comes from the "topicTitle" extra. An empty or missing title calls finish().
        topicTitle = intent.getStringExtra("topicTitle");
        if (TextUtils.isEmpty(topicTitle)) {
            finish();
        }
        params = new TopicTrendsParams();
        controller = new HotTopicController(this);
        params.Label = topicTitle;

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no more ticks read the player. Queued progress messages
        // are then dropped, and only after that is the player released.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar image is handled, and it closes the activity.
        int id = v.getId();
        switch (id) {
            case R.id.iv_action_bar:
                finish();
                break;
                default:
                    break;
        }
    }

    /**
     * 音频播放进度更新
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives position ticks from the TimerTask in audioPlayStart and shows the remaining
            // time. Example: a duration of 30000 ms and a "msg" of 12000 ms passes 18000 ms to
            // TimeUtil.timeParse. The try swallows failures, for example while mCurrentTvDuration
            // is still null.
            try {
                //更新剩余时长的显示
                Bundle bundle = msg.getData();
                int currentPosition = bundle.getInt("msg");
                mCurrentTvDuration.setText(TimeUtil.timeParse(mMediaPlayer.getDuration() - currentPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 数据加载的初始化设置
     */
    private void preLoadData(int type) {
        // bizType is read again from preferences on every load, with 1 as the default. Request
        // type 2 is sent only for load-more; first, refresh and empty-refresh loads send 1. Only
        // first and empty-refresh loads show the loading spinner.
        params.setBizType(SpUtil.getInt("bizType", 1));
        switch (type) {
            case LOAD_DATA_TYPE_FIRST://第一次加载
                params.setRequestType(1);
                showLoading();
                break;
            case LOAD_DATA_TYPE_REFRESH://下拉刷新加载
                params.setRequestType(1);
                break;
            case LOAD_DATA_TYPE_LOAD_MORE://上拉加载
                params.setRequestType(2);
                break;
            case LOAD_DATA_TYPE_EMPTY_REFRESH://无数据的页面点击刷新
                params.setRequestType(1);
                showLoading();
                break;
            default:
                break;
        }
    }

    private void onLoadDataFailDisplay() {
        showDataView(false);
        mSrlRefreshLayout.finishRefresh(false);
    }


    /**
     * 加载失败弹窗
     */
    private void onLoadDataFail(int type) {
        closeLoading();
        // Failures include an empty body, unparsable JSON, a false isHasLabel and an empty list.
        // First and empty-refresh loads switch to the empty view. Pull-to-refresh also switches
        // and ends the refresh as failed. Load-more keeps the current list and ends the footer
        // after 1200 ms, so an empty next page only stops the spinner.
        switch (type) {
            case LOAD_DATA_TYPE_FIRST://第一次加载
            case LOAD_DATA_TYPE_EMPTY_REFRESH://无数据的页面点击刷新
                showDataView(false);
                break;
            case LOAD_DATA_TYPE_REFRESH:// 下拉刷新
                showDataView(false);
                mSrlRefreshLayout.finishRefresh(false);
                break;
            case LOAD_DATA_TYPE_LOAD_MORE:// 上拉加载
                mSrlRefreshLayout.finishLoadMore(1200);
                break;
            default:
                break;
        }
    }


    /**
     * 加载数据成功后的页面处理
     * 1、根据不同的加载方式，刷新页面
     * 2、分别执行刷新或加载完成的动画
     */
    private void onLoadDataSuccess(int type, List<TrendsListBean> list) {
        closeLoading();
        // First and empty-refresh loads also bring back the list from the empty view. These loads
        // and pull-to-refresh replace the whole list, for example 10 old items become the 10 new
        // ones. Load-more appends instead, so 10 + 10 gives 20. The refresh and footer animations
        // end after a 1200 ms delay.
        switch (type) {
            case LOAD_DATA_TYPE_FIRST://第一次加载
            case LOAD_DATA_TYPE_EMPTY_REFRESH://无数据的页面点击刷新
                showDataView(true);
                mTrendsList.clear();
                mTrendsList.addAll(list);
                mTrendsAdapter.updateList();
                break;
            case LOAD_DATA_TYPE_REFRESH://下拉刷新
                mTrendsList.clear();
                mTrendsList.addAll(list);
                mTrendsAdapter.updateList();
                mSrlRefreshLayout.finishRefresh(1200);
                break;
            case LOAD_DATA_TYPE_LOAD_MORE://上拉加载
                mTrendsList.addAll(list);
                mTrendsAdapter.notifyDataSetChanged();
                mSrlRefreshLayout.finishLoadMore(1200);
                break;
            default:
                break;
        }
    }

    /**
     * 根据是否显示数据，显示相应的布局
     */
    private void showDataView(boolean isShow) {
        // The list container and the empty-state layout are always set to opposite visibility.
        mSrlRefreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLlEmpty2RefreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        imageView.setOnClickListener(this);
        // A fast repeated tap is ignored, so one tap sends one empty-refresh request.
        // initTimeStamp runs before the request is built.
        mTvEmpty2Refresh.setOnClickListener(v -> {
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            initTimeStamp();
            loadData(LOAD_DATA_TYPE_EMPTY_REFRESH);
        });

        // Pull and load-more both go through loadData, which sets requestType via preLoadData.
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(LOAD_DATA_TYPE_LOAD_MORE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(LOAD_DATA_TYPE_REFRESH);
            }
        });

        // The adapter is built only once. The skeleton placeholder is bound with it and shows
        // shimmering item_skeleton_loading rows until the delayed runnable hides it.
        if (mTrendsAdapter == null) {
            mTrendsAdapter = new TopicTrendsAdapter(mActivity, mTrendsList);
            rv_hot_topic.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mActivity));
            skeletonScreen = Skeleton.bind(rv_hot_topic).
                    adapter(mTrendsAdapter)
                    .shimmer(true)
                    .angle(20)
                    .frozen(false)
                    .duration(1200)
                    .color(R.color.shimmer_color)
                    .load(R.layout.item_skeleton_loading).show();
            // After 600 ms the skeleton is hidden, the header view is handed to the adapter and
            // ViewUtil.viewScrollToPosition is called on the list. The request callbacks later
            // refresh item 0 when the header image changes.
            rv_hot_topic.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreen.hide();
                    mTrendsAdapter.setHeaderView(headView);
                    ViewUtil.viewScrollToPosition(rv_hot_topic);
                }
            }, 600);
        } else {
            mTrendsAdapter.updateList();
        }
        mTrendsAdapter.setOnAdapterItemClickListener(new TopicTrendsAdapter.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onAudioPlayClick(int position, TrendsListBean bean, ImageView btPlay, ImageView icon, LineBarVisualizer bar, TextView duration) {
                try {
                    // A tap on a different position, or on the same position now bound to another
                    // bean, first stops whatever was playing and then takes over the current-row
                    // fields. A tap on the same row keeps them.
                    if (position != mCurrentAudioPlayPosition || bean != mCurrentContentBean) {
                        if (mCurrentAudioPlayPosition != -1) {
                            audioPlayStop();
                        }
                        mCurrentAudioPlayPosition = position;
                        mCurrentContentBean = bean;
                        mCurrentBar = bar;
                        mCurrentBtPlay = btPlay;
                        mCurrentTvDuration = duration;
                        mCurrentIcon = icon;
                    }
                    // The bean's play state picks the action. 0 loads the first URL and prepares
                    // asynchronously, and onPrepared starts playback. 1 pauses. Any other value, 2
                    // after a pause, resumes. Example: first tap 0 → prepare → 1, second tap → 2,
                    // third tap → 1.
                    if (bean.getPlayState() == 0) {
                        try {
                            mMediaPlayer.setDataSource(bean.getUrlList().get(0).getUrl());
                            mMediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (bean.getPlayState() == 1) {
                        audioPlayPause();
                    } else {
                        audioPlayStart();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShareClick(TrendsListBean bean, ImageView ivIcon, int index) {
                // Sharing needs a signed-in user. Otherwise the sign-in screen opens and no dialog
                // is shown.
                if (!SpUtil.getBoolean("isSignIn")) {
                    SignInActivity.start(mActivity);
                } else {
                    MyDialog.showDynamicShareDialog(HotTopicActivity.this, bean, ivIcon, shareListener, index);
                }
            }
        });
        // Completes the prepareAsync from onAudioPlayClick, so start only runs once the source is
        // ready.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                audioPlayStart();
            }
        });

        // At the end of a track the player is reset and the row returns to state 0, so the next
        // tap prepares it again.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                audioPlayStop();
            }
        });

        tv_action_bar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //双击标题栏时滚动回顶部
                if (JinjinUtil.isFastDoubleClick()) {
                    ViewUtil.viewScrollToPosition(rv_hot_topic);
                }
            }
        });
    }

    /**
     * 获取话题动态列表的数据
     */
    private void getData(int type) {
        // Sends the stored longitude and latitude, falling back to fixed defaults when none are
        // saved, along with bizType and request type 1. It does not go through preLoadData and
        // shows no loading spinner.
        String longitude = String.valueOf(SpUtil.getFloat("longitude", 120.96689F));
        String latitude = String.valueOf(SpUtil.getFloat("latitude", 31.35341F));
        params.setLat(latitude);
        params.setLon(longitude);
        params.setBizType(SpUtil.getInt("bizType", 1));
        params.setRequestType(1);

        // The data string is serialized first, then wrapped and signed from the base params'
        // timestamp and that same string. params must therefore not change between the two steps.
        String data = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        controller.getTopicListById("https://api.social.example/api/JJ_DynamicInfo/GetDynamicListByLabel", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String result) {
                // Checks run in order: empty body, unparsable JSON, label header, isHasLabel, then
                // an empty list. Only the last branch reaches onLoadDataSuccess.
                if (TextUtils.isEmpty(result)) {
                    onLoadDataFail(type);
                } else {
                    TopicListBean data = JsonUtil.fromJson(result, TopicListBean.class);
                    if (data == null) {
                        onLoadDataFail(type);
                    } else {
                        // When the response has a label with an image, the header image is sized
                        // to the full display width and half that height, for example 1080 px wide
                        // gives 540 px high. The image is then loaded. The isDestroyed check skips
                        // view work after the activity is gone.
                        if (data.getLabel() != null) {
                            if (!TextUtils.isEmpty(data.getLabel().getImage())) {
                                if (mActivity != null && !mActivity.isDestroyed()) {
                                    Display display = mActivity.getWindowManager().getDefaultDisplay();
                                    // The cast requires iv_show's direct parent in
                                    // head_image_layout to be a LinearLayout.
                                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_show.getLayoutParams();
                                    linearParams.width = display.getWidth();
                                    linearParams.height = (int) (display.getWidth() * 0.5);
                                    iv_show.setLayoutParams(linearParams);
                                    GlideUtil.loadWebPictureRound(mActivity, data.getLabel().getImage(), iv_show);
                                }
                            }
                            mTrendsAdapter.notifyItemChanged(0);
                        }
                        // When isHasLabel is false the load is treated as a failure and a toast is
                        // shown, whatever the list holds.
                        if(!data.isHasLabel()){
                            onLoadDataFail(type);
                            ToastUtil.shortShow("话题正在审核中...");
                            return;
                        }
                        if (data.getList() == null || data.getList().size() == 0) {
                            onLoadDataFail(type);
                        } else {
                            onLoadDataSuccess(type, data.getList());
                        }
                    }
                }
            }

            @Override
            public void onFail(String failResult) {
                onLoadDataFail(type);
            }
        });
    }

    /**
     * Handles the request and response the same way as getData. Here the request type and spinner
     * come from preLoadData, and the location is whatever params last held.
     */
    private void loadData(int type) {
        preLoadData(type);
        String data = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        controller.getTopicListById("https://api.social.example/api/JJ_DynamicInfo/GetDynamicListByLabel", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    onLoadDataFail(type);
                } else {
                    TopicListBean data = JsonUtil.fromJson(result, TopicListBean.class);
                    if (data == null) {
                        onLoadDataFail(type);
                    } else {
                        if (data.getLabel() != null) {
                            if (!TextUtils.isEmpty(data.getLabel().getImage())) {
                                if (mActivity != null && !mActivity.isDestroyed()) {
                                    Display display = mActivity.getWindowManager().getDefaultDisplay();
                                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_show.getLayoutParams();
                                    linearParams.width = display.getWidth();
                                    linearParams.height = (int) (display.getWidth() * 0.5);
                                    iv_show.setLayoutParams(linearParams);
                                    GlideUtil.loadWebPictureRound(mActivity, data.getLabel().getImage(), iv_show);
                                }
                            }
                            mTrendsAdapter.notifyItemChanged(0);
                        }
                        if(!data.isHasLabel()){
                            onLoadDataFail(type);
                            ToastUtil.shortShow("话题正在审核中...");
                            return;
                        }
                        if (data.getList() == null || data.getList().size() == 0) {
                            onLoadDataFail(type);
                        } else {
                            onLoadDataSuccess(type, data.getList());
                        }
                    }
                }
            }

            @Override
            public void onFail(String failResult) {
                onLoadDataFail(type);
            }
        });
    }
    private void audioPlayStart() {
        try {
            // Starts playback and marks the bean as state 1. The row visuals only change when the
            // bar's tag string equals the playing position, for example tag "3" for position 3.
            // The visuals are a white visualizer bound to the player's audio session and the pause
            // icon.
            mMediaPlayer.start();
            mCurrentContentBean.setPlayState(1);
            if (mCurrentBar.getTag().toString().equals("" + mCurrentAudioPlayPosition)) {
                mCurrentBar.setColor(ContextCompat.getColor(this, R.color.white));
                mCurrentBar.setDensity(60);
                mCurrentBar.setPlayer(mMediaPlayer.getAudioSessionId());
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
            }

            // The task runs on the timer's own thread immediately and then every 10 ms. It only
            // reads the position and posts it, so mHandler makes the view change on its looper
            // thread.
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("msg", mMediaPlayer.getCurrentPosition());
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            };
            mTimer.schedule(mTimerTask, 0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频暂停
     */
    private void audioPlayPause() {
        try {
            // Cancelling the timer freezes the remaining-time label. State 2 makes the next tap
            // resume playback instead of preparing again.
            if (mCurrentAudioPlayPosition == -1) {
                //当前没有需要播放的音频
                return;
            }
            if (mCurrentBar.getTag().toString().equals("" + mCurrentAudioPlayPosition)) {
                mCurrentBar.release();
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_play);
            }
            mMediaPlayer.pause();
            mTimer.cancel();
            mCurrentContentBean.setPlayState(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频停止
     */
    private void audioPlayStop() {
        try {
            // Cancels the task and timer and resets the player so a new data source can be set. It
            // also drops queued progress messages so none update the label after the stop. Only
            // the icon and visualizer depend on the tag check; the reset always happens. State 0
            // makes the next tap prepare from the URL again.
            if (mCurrentAudioPlayPosition == -1) {
                //当前没有需要播放的音频
                return;
            }
            if (mCurrentBar.getTag().toString().equals("" + mCurrentAudioPlayPosition)) {
                mCurrentBar.release();
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_play);
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            if (mTimer != null) {
                mTimer.cancel();
            }
            //重置音频文件
            mMediaPlayer.reset();
            //要把发送的消息全部移除
            mHandler.removeCallbacksAndMessages(null);
            mCurrentContentBean.setPlayState(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 分享listener
     */
    private OnShareClickListener shareListener = new OnShareClickListener() {
        // Passed to MyDialog.showDynamicShareDialog from onShareClick. Only the in-app friend
        // share with a trend, delete, report and shield act here.
        @Override
        public void onWXFriendClick(int index) {
        }


        @Override
        public void onJinFriendClick(TrendsListBean bean0, int index) {
            // As in TrendsFragment: pick a session, which sends the trend as a custom message.
            Intent intent = new Intent(HotTopicActivity.this, SelectRecentSessionActivity.class);
            // The trend is sent as JSON under "shareData" with share type "10", and the result
            // returns under request code 100.
            intent.putExtra("shareData", JsonUtil.toJson(bean0));
            intent.putExtra("shareType", "10");
            startActivityForResult(intent, 100);
        }

        @Override
        public void onJinFriendClick(TeamShareBean team) {

        }

        @Override
        public void onQQFriendClick(int index) {
        }


        @Override
        public void onWXCircleClick(int index) {

        }

        @Override
        public void onWXWorkClick(int index) {

        }

        @Override
        public void onDelClick(int mid, int index) {
            // Delete goes through a confirmation dialog before any request is made.
            deleteContent(mid, index);
        }

        @Override
        public void onReportClick(Object o, int index) {
            // Report and shield both cast the dialog's object to TrendsListBean. They differ only
            // in the type code, 6 or 8, passed to doReportDynimic.
            TrendsListBean bean = (TrendsListBean) o;
            doReportDynimic(bean.getDyUserID(),bean.getDyID(), 6,index);
        }

        @Override
        public void onShieldClick(Object o, int index) {
            TrendsListBean bean = (TrendsListBean) o;
            doReportDynimic(bean.getDyUserID(), bean.getDyID(),8,index);
        }

    };

    private void doReportDynimic(long userId, long dyId, int type, int index) {
        // Type 6 opens ReportActivity for request code 93 with a ReportModel, the list index and a
        // title. Type 8 sends the shield request right away. Any other type does nothing.
        switch (type) {
            case 6:
                ReportModel model = new ReportModel();
                model.setType(type);
                model.setDyId(dyId);
                model.setDyUserId(userId);
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("bean", model);
                intent.putExtra("position", index);
                intent.putExtra("title", "举报动态");
                startActivityForResult(intent, 93);
                break;
            case 8:
                // The shield body holds the trend id as biz id, the stored user id (0 if none),
                // type 8, no URLs, empty content and sub-type 0.
                publicSubmitParams = new PublicSubmitParams();
                publicSubmitParams.setBizID(dyId);
                publicSubmitParams.setUserId(SpUtil.getLong("userId", 0));
                publicSubmitParams.setType(type);
                publicSubmitParams.setUrlList(null);
                publicSubmitParams.setContent("");
                publicSubmitParams.setSecType(0);
                String data = JsonUtil.toJson(publicSubmitParams);
                BaseParams baseParams = BaseParams.createBasicParams();
                baseParams.setData(data);
                baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
                controller.doMakeShield("https://api.social.example/api/JJ_UserRelation/UserRelationAct", JsonUtil.toJson(baseParams), new NetworkCallback() {
                    @Override
                    public void onSuccess(String result) {
                        closeLoading();
                        ToastUtil.shortShow("提交成功");
                        // On success the first entry with the shielded trend id is removed,
                        // matched by id rather than the dialog's index, and the whole adapter is
                        // refreshed. If no entry matches, only the refresh happens.
                        for (int i = 0; i < mTrendsList.size(); i++) {
                            if (dyId == mTrendsList.get(i).getDyID()) {
                                mTrendsList.remove(i);
                                break;
                            }
                        }
                        mTrendsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String failResult) {
                        closeLoading();
                        ToastUtil.shortShow(failResult);
                    }
                });
                break;
        }

    }

    /**
     * 删除动态
     */
    private void deleteContent(long mid, int position) {
        // A fast repeated tap is ignored. Otherwise the delete only runs if the user confirms the
        // dialog; cancel does nothing. The id is passed on as an int.
        Logger.e("TrendsId: " + mid + ", position: " + position);
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.doubleContent(R.string.warn_tips, R.string.sure_to_delete_trends, new CommonDialog.ClickListener() {
            @Override
            public void onSure(String s) {
                realDeleteTrends((int) mid, position);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void realDeleteTrends(int mid, final int position) {
        // Shows the spinner, builds DeleteTrendsParams from the trend id and the stored user id,
        // and posts it signed through NetworkHelper rather than the controller. A failure shows
        // the server's message and leaves the list unchanged.
        showLoading();
        int userId = (int) SpUtil.getLong("userId", 0);
        DeleteTrendsParams params = new DeleteTrendsParams(mid, userId);

        String data = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(data);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        NetworkHelper.getInstance().postAsync("https://api.social.example/api/JJ_SendDynamic/DeleteDynamic", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String result) {
                closeLoading();
                ToastUtil.shortShow(R.string.delete_success);
                // Removes the deleted trend by its id, since the list may have changed since the
                // dialog opened; the position-keyed states are cleared with it.
                int index = TrendsController.findPositionByTrendsId(mTrendsList, mid);
                if (index != -1) {
                    mTrendsList.remove(index);
                }
                mTrendsAdapter.updateList();
            }

            @Override
            public void onFail(String failResult) {
                closeLoading();
                ToastUtil.shortShow(failResult);
            }
        });
    }

}
