/*
 * Shows a paged list of one user's posts fetched from the server, with pull-to-refresh, load-more
 * and an empty view whose button retries, and plays a post's audio inline through one shared
 * MediaPlayer. initActivity builds the request params and the list, and initView creates the
 * player; initListener needs both to have run, since it registers player callbacks and builds the
 * adapter over that same list. loadData takes a type code (0 first load, 1 refresh, 2 load more, 3
 * retry), and preLoadData, onLoadDataSuccess and onLoadDataFail each switch on it to set the
 * record index, the list and the views. Playback is tracked by the mCurrent* fields plus each
 * bean's play state, and a timer feeds the elapsed position to mHandler, which shows the time
 * left.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.controller.MyTrendsController;
import com.evdalia.wddgsocial.main.mine.model.bean.MyTrendsBean;
import com.evdalia.wddgsocial.main.mine.model.navigator.MyTrendsNavi;
import com.evdalia.wddgsocial.main.mine.model.params.LocationInfoParams;
import com.evdalia.wddgsocial.main.mine.model.params.MyTrendsParams;
import com.evdalia.wddgsocial.main.mine.view.adapter.MyTrendsAdapter;
import com.evdalia.wddgsocial.video.utils.TimeUtil;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 我的动态界面
 *
 */
public class MyTrendsActivity extends BaseActivity {

    /**
     * Read from the "keyNavigator" extra; supplies the looked-at user id and the user id for the
     * request and for choosing the title.
     */
    private MyTrendsNavi mMyTrendsNavi;


    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;

    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvContent;
    private LinearLayout mLlEmpty2RefreshLayout;
    private TextView mTvEmpty2Refresh;

    private MyTrendsAdapter mMyTrendsAdapter;

    private MyTrendsController mMyTrendsController;
    private MyTrendsParams mMyTrendsParams;

    /**
     * The one list the adapter shows; it is cleared and appended in place, so the adapter sees
     * every change without being rebuilt.
     */
    private List<MyTrendsBean.ResultListBean> mMyTrendsList;

    private RecyclerViewSkeletonScreen skeletonScreen;

    private MediaPlayer mMediaPlayer;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * -1 means no row is bound yet; audioPlayPause and audioPlayStop return at once in that case.
     */
    private int mCurrentAudioPlayPosition = -1;
    /**
     * This field and the four view fields below hold the row bound by the last tap on a new row;
     * start, pause and stop all act on them.
     */
    private MyTrendsBean.ResultListBean mCurrentContentBean;
    private LineBarVisualizer mCurrentBar;
    private ImageView mCurrentBtPlay;
    private TextView mCurrentTvDuration;
    private ImageView mCurrentIcon;

    /**
     * Built on the main thread, so handleMessage runs there and may touch views, while the
     * TimerTask that sends it messages runs on the timer's own thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int msgNum = msg.getData().getInt("msg");
                // Example: duration 30000 ms and a tick at 12000 ms pass 18000 to
                // TimeUtil.timeParse; any exception, such as no bound duration view, is only
                // printed.
                mCurrentTvDuration.setText(TimeUtil.timeParse(mMediaPlayer.getDuration() - msgNum));//不操作数据源的情况下，根据当前播放的时间动态改变剩余时间的数值
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public int getLayout() {
        return R.layout.activity_my_trends;
    }

    @Override
    public void initData() {
        loadData(0);
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    protected void initListener() {
        // Placeholder; MediaPlayer keeps a single prepared listener, so the one set further down
        // replaces it.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        //返回键
        mIvActionbar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            finish();
        });

        //判断标题
        if(mMyTrendsNavi.getLookedUserId() == SpUtil.getLong("userId",0)){
            mTvActionbarTitle.setText(R.string.my_trends);
        }else{
            mTvActionbarTitle.setText(R.string.trends_circle);
        }

        //刷新
        mTvEmpty2Refresh.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            // Retry from the empty view uses type 3, which clears the list and restarts at index 0
            // like the first load.
            loadData(3);
        });

        //刷新动作
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(1);
            }
        });

        //适配
        if (null == mMyTrendsAdapter) {
            mMyTrendsAdapter = new MyTrendsAdapter(this, mMyTrendsList,mMyTrendsNavi);
            mMyTrendsAdapter.setOnAdapterItemClickListener(new MyTrendsAdapter.OnAdapterItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onAudioPlayClick(int position, MyTrendsBean.ResultListBean myTrendsBean, ImageView btPlay, ImageView icon, LineBarVisualizer bar, TextView tvDuration) {
                    try {
                        // A tap on a different row or item first stops whatever row is playing, then
                        // rebinds the current-row fields to this row's views. A tap on the same
                        // row and item skips this and only toggles its state.
                        if (position != mCurrentAudioPlayPosition || myTrendsBean != mCurrentContentBean)//判断点击列表中每一个音频，初始化各种属性
                        {
                            if (mCurrentAudioPlayPosition != -1)//其他音频列表处于播放状态，点击新的音频列表后，把其他音频列表播放状态停止
                            {
                                audioPlayStop();
                            }
                            mCurrentAudioPlayPosition = position;
                            mCurrentContentBean = myTrendsBean;
                            mCurrentBar = bar;
                            mCurrentBtPlay = btPlay;
                            mCurrentTvDuration = tvDuration;
                            mCurrentIcon = icon;
                        }

                        // State 0 means nothing is loaded for this post: the first URL is handed
                        // to the player, and playback starts only in the prepared callback below.
                        if (myTrendsBean.getPlayState() == 0) {//初始状态，加载并准备音频
                            final String audioUrl = myTrendsBean.getUrlList().get(0).getUrl();
                            try {
                                // setDataSource needs the player in its idle state, which
                                // audioPlayStop's reset() gives back after the previous clip.
                                mMediaPlayer.setDataSource(audioUrl);
                                mMediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (myTrendsBean.getPlayState() == 1) {
                            audioPlayPause();
                        } else {
                            audioPlayStart();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mRvContent.setLayoutManager(new LinearLayoutManager(this));
            // Shows shimmering placeholder rows in the RecyclerView; after 600 ms they are hidden
            // and the real adapter's rows show.
            skeletonScreen = Skeleton.bind(mRvContent)
                    .adapter(mMyTrendsAdapter)
                    .shimmer(true)                      //是否开启闪光
                    .angle(20)                          //shimmer的角度
                    .frozen(false)
                    .duration(1200)                     //shimmer的速度
                    .color(R.color.shimmer_color)
                    .load(R.layout.item_skeleton_loading)
                    .show();
            mRvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreen.hide();
                }
            }, 600);
        } else {
            // On a second pass the existing adapter is kept and only told to refresh from the
            // list.
            mMyTrendsAdapter.updateList();
        }
        // Playback begins once asynchronous preparation ends, which sets the post's state to 1.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                audioPlayStart();
            }
        });
        // At the end of a clip the player is reset and the post returns to state 0, so the next
        // tap loads it again.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audioPlayStop();
            }
        });
        mTvActionbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only acts when isFastDoubleClick reports a rapid second tap; a single tap on the
                // title does nothing.
                if(JinjinUtil.isFastDoubleClick()){
                    //标题双击回到recycleview 的默认位置
                    ViewUtil.viewScrollToPosition(mRvContent);
                }
            }
        });
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);

        mSrlRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);

        mLlEmpty2RefreshLayout = findViewById(R.id.ll_empty_2_refresh_layout);
        mTvEmpty2Refresh = findViewById(R.id.tv_empty_2_refresh);

        // Created here because initListener registers its callbacks, and looping is off so the
        // completion callback fires.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(false);

    }

    @Override
    public void initActivity() {
        mMyTrendsController = new MyTrendsController(this);
        Intent intent =getIntent();
        if(intent!=null){
            mMyTrendsNavi = (MyTrendsNavi)intent.getSerializableExtra("keyNavigator");
        }
        //位置信息
        LocationInfoParams locationInfoParams = new LocationInfoParams();
        // Uses the saved coordinates, or fixed defaults when none are stored, sent as strings.
        String latitude = String.valueOf(SpUtil.getFloat("latitude", 31.35341f));
        String longitude = String.valueOf(SpUtil.getFloat("longitude", 120.96689f));
        locationInfoParams.setLat(latitude);//latitude
        locationInfoParams.setLon(longitude);//longitude

        mMyTrendsParams = new MyTrendsParams();
        mMyTrendsParams.setLocationInfo(locationInfoParams);
        // Page size comes from the base class; the index starts at 0 and preLoadData moves it
        // before each request.
        mMyTrendsParams.setRecordSize(LIST_DATA_SIZE);
        mMyTrendsParams.setRecordIndex(0);
        mMyTrendsParams.setLookedUserId(mMyTrendsNavi.getLookedUserId());
        mMyTrendsParams.setUserId(mMyTrendsNavi.getUserId());
        mMyTrendsList = new ArrayList<>();
    }

    /**
     * Adjusts list and index for the type, serializes the params, wraps them in signed base params
     * and posts them; the callback sends the result to the success or fail handler with the same
     * type.
     */
    private void loadData(final int type) {
        preLoadData(type);

        String dataParamsJson = JsonUtil.toJson(mMyTrendsParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(dataParamsJson);
        // The signature covers the base params' timestamp and the exact data JSON, so the params
        // must not change after this line.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), dataParamsJson));

        mMyTrendsController.loadMyTrendsData("http://app.example/api/JJ_DynamicInfo/GetOneDynamicList", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                MyTrendsBean myTrendsBean = JsonUtil.fromJson(data, MyTrendsBean.class);
                if(null == myTrendsBean){
                    onLoadDataFail(type);
                }else{
                    List<MyTrendsBean.ResultListBean> resultList = myTrendsBean.getResultList();
                    // An empty page counts as failure, so a load-more that returns nothing ends in
                    // the "no more data" toast.
                    if(null == resultList || resultList.size() <= 0){
                        onLoadDataFail(type);
                    }else{
                        onLoadDataSuccess(type, resultList);
                    }
                }
            }

            @Override
            public void onFail(String error) {
                onLoadDataFail(type);
            }
        });

    }

    /**
     * Every type appends; types 0 and 3 also reveal the list view, and 1 and 2 close their refresh
     * or load-more indicator after 1200 ms.
     */
    private void onLoadDataSuccess(int type, List<MyTrendsBean.ResultListBean> resultList){
        switch (type) {
            case 0:
            case 3: {
                showDataView(true);
                mMyTrendsList.addAll(resultList);
                mMyTrendsAdapter.updateList();
            }
            break;
            case 1: {
                mMyTrendsList.addAll(resultList);
                mMyTrendsAdapter.updateList();
                mSrlRefreshLayout.finishRefresh(1200);
            }
            break;
            case 2: {
                mMyTrendsList.addAll(resultList);
                mMyTrendsAdapter.notifyDataSetChanged();
                mSrlRefreshLayout.finishLoadMore(1200);
            }
            break;
        }
    }

    /**
     * Types 0, 1 and 3 reset the index and show the empty view; type 2 keeps the loaded rows and
     * only reports that no more data exists.
     */
    private void onLoadDataFail(int type){
        switch (type) {
            case 0:
            case 3: {
                mMyTrendsParams.setRecordIndex(0);
                showDataView(false);
            }
            break;
            case 1: {
                mMyTrendsParams.setRecordIndex(0);
                showDataView(false);
                mSrlRefreshLayout.finishRefresh(false);
            }
            break;
            case 2: {
                // Example: with 20 rows loaded the index stays 20, so the next load-more asks from
                // row 20 again.
                mMyTrendsParams.setRecordIndex(mMyTrendsList.size());
                mSrlRefreshLayout.finishLoadMore(1200);
                ToastUtil.shortShow(R.string.no_more_data);
            }
            break;
        }
    }

    /**
     * Prepares the list and record index before a request; the server is asked for rows from the
     * index onward.
     */
    private void preLoadData(int type) {
        switch (type) {
            case 0:
            case 3: {
                mMyTrendsList.clear();
                mMyTrendsParams.setRecordIndex(0);
            }
            break;
            case 1: {
                mMyTrendsList.clear();
                // On refresh the adapter is told at once, so rows just removed from the list are
                // not still drawn.
                mMyTrendsAdapter.notifyDataSetChanged();
                mMyTrendsParams.setRecordIndex(0);
            }
            break;
            case 2: {
                // Example: 20 rows on screen set the index to 20, so the next page starts after
                // them.
                mMyTrendsParams.setRecordIndex(mMyTrendsList.size());
            }
            break;
        }

    }

    /**
     * The list area and the empty view are always given opposite visibility, and each change is
     * also passed to the VdsAgent hook.
     */
    private void showDataView(boolean isShowDataView) {
        int dataVisibility = isShowDataView ? View.VISIBLE : View.GONE;
        mSrlRefreshLayout.setVisibility(dataVisibility);
        VdsAgent.onSetViewVisibility(mSrlRefreshLayout, dataVisibility);
        int emptyVisibility = isShowDataView ? View.GONE : View.VISIBLE;
        mLlEmpty2RefreshLayout.setVisibility(emptyVisibility);
        VdsAgent.onSetViewVisibility(mLlEmpty2RefreshLayout, emptyVisibility);
    }

    @Override
    protected void onDestroy() {
        // Stopping first cancels the timer and clears queued messages before the player is
        // released.
        audioPlayStop();
        mMediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Reached from the prepared callback or on resume; each call makes a new Timer, since a
     * cancelled Timer cannot be scheduled again.
     */
    private void audioPlayStart() {
        try {
            mMediaPlayer.start();
            mCurrentContentBean.setPlayState(1);
            // The visualizer and button are changed only if the bar's tag still equals the playing
            // position as text (position 3 needs tag "3"), so a view now showing another row is
            // left alone.
            if (mCurrentBar.getTag().toString().equals(mCurrentAudioPlayPosition + "")) {
                mCurrentBar.setColor(ContextCompat.getColor(mActivity, R.color.white));
                mCurrentBar.setDensity(60);
                mCurrentBar.setPlayer(mMediaPlayer.getAudioSessionId());
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
            }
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
            // Sends the current position every 10 ms, starting at once.
            mTimer.schedule(mTimerTask, 0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses without resetting, so the post goes to state 2 and a later tap resumes from the same
     * spot.
     */
    private void audioPlayPause() {
        try {
            if (mCurrentAudioPlayPosition == -1) {
                return;
            }
            if (mCurrentBar.getTag().toString().equals(mCurrentAudioPlayPosition + "")) {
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
     * Returns the player to idle and the post to state 0 so a new source can be set.
     */
    private void audioPlayStop() {
        try {
            if (mCurrentAudioPlayPosition == -1) {
                return;
            }
            if (mCurrentBar.getTag().toString().equals(mCurrentAudioPlayPosition + "")) {
                mCurrentBar.release();
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_play);
            }

            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            if (mTimer != null) {
                mTimer.cancel();
            }
            mMediaPlayer.reset();
            // Drops ticks already queued, so no stale remaining time is written after the stop.
            mHandler.removeCallbacksAndMessages(null);
            mCurrentContentBean.setPlayState(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
