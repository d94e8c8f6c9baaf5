/*
 * Fetches the signed-in user's liked posts from the server one page at a time and shows them in a
 * list, with pull-to-refresh, load-more and an empty page with a retry button. Every request goes
 * through loadData: preLoadData first clears the list and sets the record index, then the signed
 * request is sent, and the same loadType picks the branch in onLoadDataSuccess or onLoadDataFail.
 * A single MediaPlayer plays one item's audio at a time, and the mCurrent* fields hold that item
 * and its views. Once playback starts, a Timer sends the player position to mHandler every 10 ms,
 * and mHandler updates the remaining-time label.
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
import com.evdalia.wddgsocial.main.mine.controller.MySupportsController;
import com.evdalia.wddgsocial.main.mine.model.bean.MySupportsBean;
import com.evdalia.wddgsocial.main.mine.model.navigator.MySupportsNavi;
import com.evdalia.wddgsocial.main.mine.model.params.LocationInfoParams;
import com.evdalia.wddgsocial.main.mine.model.params.MySupportsParams;
import com.evdalia.wddgsocial.main.mine.view.adapter.MySupportsAdapter;
import com.evdalia.wddgsocial.video.utils.TimeUtil;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * “我的点赞”界面
 */
public class MySupportsActivity extends BaseActivity {

    //用来展示我的点赞列表
    private RecyclerView mRvContent;
    //用来提示用户没有点赞记录且点击可以刷新的布局
    private LinearLayout mLlEmpty2RefreshLayout;
    //点击刷新
    private TextView mTvEmpty2Refresh;
    //用来展示骨骼屏动画，提示用户正在刷新中
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * Back button; a quick repeat click on it is ignored.
     */
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    //刷新控件
    private SmartRefreshLayout mSrlRefreshLayout;
    //我的点赞列表适配器
    private MySupportsAdapter mMySupportsAdapter;
    //我的点赞列表所需的数据
    private List<MySupportsBean.ResultListBean> mMySupportsList;
    //我的点赞的导航信息
    private MySupportsNavi mMySupportsNavi;

    /**
     * Sends the like-list request and reports back through the NetworkCallback passed to it.
     */
    private MySupportsController mMySupportsController;

    /**
     * One params object is reused by every request; only its record index changes between pages.
     */
    private MySupportsParams mMySupportsParams;

    private MediaPlayer mMediaPlayer;//音频播放器

    private LineBarVisualizer mCurrentBar;//当前播放的音频条形柱
    private TextView mCurrentTvDuration;//当前播放的音频时长
    private ImageView mCurrentBtPlay,mCurrentIcon;//当前播放的音频icon

    /**
     * -1 means no item has been chosen for playback, and audioPlayPause and audioPlayStop return
     * at once in that case.
     */
    private int mCurrentAudioPlayPosition = -1;//当前播放的音频所属条目的position

    /**
     * The same bean held in mMySupportsList, so setting its playState here changes what the
     * adapter sees for that item.
     */
    private MySupportsBean.ResultListBean mCurrentContentBean;//当前播放的音频所属的朋友圈+信息

    /**
     * A new Timer is made each time playback starts or resumes; pause and stop cancel it.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public int getLayout() {
        return R.layout.activity_my_supports;
    }

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);

        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvContent = findViewById(R.id.rv_content);

        //初始化无数据或者网络请求超时界面的相关控件
        mLlEmpty2RefreshLayout = findViewById(R.id.ll_empty_2_refresh_layout);
        mTvEmpty2Refresh = findViewById(R.id.tv_empty_2_refresh);

        //初始化音频播放器
        mMediaPlayer = new MediaPlayer();
        // Looping is off so the completion listener fires and audioPlayStop can reset the item.
        mMediaPlayer.setLooping(false);
    }

    @Override
    public void initActivity() {
        mMySupportsController = new MySupportsController(this);
        //获得上个界面传来的数据
        Intent intent = getIntent();
        if (intent != null) {
            // May stay null if no intent extra was passed under "keyNavigator".
            mMySupportsNavi = (MySupportsNavi) intent.getSerializableExtra("keyNavigator");
        }

        //创建请求参数实体
        LocationInfoParams locationInfoParams = new LocationInfoParams();
        // Falls back to fixed coordinates when no location has been stored.
        locationInfoParams.setLat(String.valueOf(SpUtil.getFloat("latitude", 31.35341F)));
        locationInfoParams.setLon(String.valueOf(SpUtil.getFloat("longitude", 120.96689F)));

        mMySupportsParams = new MySupportsParams();
        mMySupportsParams.setLocationInfo(locationInfoParams);
        // Page size; the record index is the offset of the first record to fetch.
        mMySupportsParams.setRecordSize(LIST_DATA_SIZE);
        mMySupportsParams.setRecordIndex(0);
        // The stored userId is a long and is narrowed to int here, with 0 when none is stored.
        mMySupportsParams.setUserId((int) SpUtil.getLong("userId", 0L));

        //初始化数据源
        mMySupportsList = new ArrayList<>();
    }

    @Override
    public void initData() {
        // Type 0 is the first load on entering the page.
        loadData(0);
    }

    @Override
    protected void initListener() {
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

        //返回按钮点击事件
        mIvActionbar.setOnClickListener(v -> {
                    if (JinjinUtil.isFastDoubleClick()) {
                        return;
                    }
                    finish();
                }
        );
        //第一个标题设置为“我的点赞”
        mTvActionbarTitle.setText(R.string.my_supports);
        //点击刷新按钮后进行刷新
        mTvEmpty2Refresh.setOnClickListener(v -> {
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            // Type 3 is the retry from the empty page.
            loadData(3);
        });
        //刷新监听
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Type 2 asks for the next page, starting at the current list size.
                loadData(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Type 1 reloads the list from index 0.
                loadData(1);
            }
        });

        //初始化“我的点赞”适配器
        if (mMySupportsAdapter == null) {
            // The adapter keeps the same list instance, so later changes to mMySupportsList show
            // up after a notify or updateList call.
            mMySupportsAdapter = new MySupportsAdapter(this, mMySupportsList);
            //设置条目的点击监听事件
            mMySupportsAdapter.setOnAdapterItemClickListener(new MySupportsAdapter.OnAdapterItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onAudioPlayClick(int position, MySupportsBean.ResultListBean contentBean, ImageView bt_play, ImageView iconview, LineBarVisualizer barVisualizer, TextView tvDuration) {
                    try{
                        // A new item is detected by position or by bean identity. For example,
                        // tapping position 3 while position 1 plays stops item 1 before item 3's
                        // views are stored.
                        if (position != mCurrentAudioPlayPosition || contentBean != mCurrentContentBean) {
                            // audioPlayStop resets the player to its idle state, which
                            // setDataSource requires before a new source is set.
                            if (mCurrentAudioPlayPosition != -1) {
                                //停止上一个音频的播放
                                audioPlayStop();
                            }
                            //记录新音频的属性信息
                            mCurrentAudioPlayPosition = position;
                            mCurrentContentBean = contentBean;
                            mCurrentBar = barVisualizer;
                            mCurrentBtPlay = bt_play;
                            mCurrentTvDuration = tvDuration;
                            mCurrentIcon = iconview;

                        }
                        //根据播放状态决定下一步的动作
                        if (contentBean.getPlayState() == 0) {//未播放
                            //开始播发音频
                            try {
                                // Only the first URL of the item is played, and prepareAsync
                                // returns before the audio is ready; playback starts in the
                                // onPrepared listener set below.
                                mMediaPlayer.setDataSource(contentBean.getUrlList().get(0).getUrl());
                                mMediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else if (contentBean.getPlayState() == 1) {//播放中
                            //暂停播放音频
                            audioPlayPause();
                        } else {//暂停中
                            //恢复播放音频
                            audioPlayStart();
                        }
                    }catch (Exception e){
                        // Any failure, such as an empty URL list, is logged and the tap does
                        // nothing more.
                        e.printStackTrace();
                    }

                }
            });
            // The skeleton runs with its own placeholder adapter and hands mMySupportsAdapter back
            // to the RecyclerView once hidden.
            mRvContent.setLayoutManager(new LinearLayoutManager(this));
            //为recyclerview添加骨骼屏动画
            skeletonScreen = Skeleton.bind(mRvContent)
                    .adapter(mMySupportsAdapter)
                    .shimmer(true)
                    .angle(20)
                    .frozen(false)
                    .duration(1200)
                    .color(R.color.shimmer_color)
                    .load(R.layout.item_skeleton_loading)
                    .show();
            // The shimmer is hidden after a fixed 600 ms, whether or not the first response has
            // arrived.
            mRvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreen.hide();
                }
            }, 600);

        } else {//若已经初始化“我的点赞”适配器则不需要再次初始化，只需更新列表信息
            // Only reached if initListener runs again after the adapter exists.
            mMySupportsAdapter.updateList();
        }

        //点击音频播放器进行 "准备就绪" 状态的监听
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // This listener replaces the empty one set at the top of this method, so each
                // prepared source starts playing at once.
                audioPlayStart();
            }
        });


        //点击音频播放器进行播放状态监听
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished item goes back to state 0, so the next tap prepares its audio again
                // from the start.
                audioPlayStop();
            }
        });

        //双击标题实现滑动到RecyclerView的顶部
        mTvActionbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling only happens when the title is clicked twice quickly.
                if (JinjinUtil.isFastDoubleClick()) {
                    ViewUtil.viewScrollToPosition(mRvContent);
                }
            }
        });
    }

    /**
     * 加载数据
     *
     * @param loadType 获取数据的动作类型
     */
    private void loadData(int loadType) {
        //预加载数据
        preLoadData(loadType);
        // The params are serialized once and that same string is both sent and signed, so the
        // signature covers exactly what the server receives.
        String requestData = JsonUtil.toJson(mMySupportsParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(requestData);
        // The signature is built from the request's own timestamp plus the data string.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), requestData));
        mMySupportsController.loadMySupportsData(  "http://social.example/api/JJ_DynamicInfo/GetOneLikeDynamicList", JsonUtil.toJson(baseParams),
                new NetworkCallback() {
                    @Override
                    public void onFail(String reason) {
                        onLoadDataFail(loadType);
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        MySupportsBean mDynamicContentsBean = JsonUtil.fromJson(resultJson, MySupportsBean.class);
                        // A response that cannot be parsed is handled the same as a network
                        // failure.
                        if (mDynamicContentsBean == null) {
                            //显示没有数据和网络超时页面
                            onLoadDataFail(loadType);
                        } else {
                            List<MySupportsBean.ResultListBean> mDynamicContentsBeanList = mDynamicContentsBean.getResultList();
                            // An empty page is also treated as a failure; for load-more this is
                            // how the end of the data is detected.
                            if (mDynamicContentsBeanList == null || mDynamicContentsBeanList.size() <= 0) {
                                onLoadDataFail(loadType);
                            } else {
                                onLoadDataSuccess(loadType, mDynamicContentsBeanList);
                            }
                        }
                    }
                });
    }

    /**
     * 请求条目成功后对数据进行处理
     *
     * @param loadType   刷新类型
     * @param contentsBeanList 内容列表
     */
    private void onLoadDataSuccess(int loadType, List<MySupportsBean.ResultListBean> contentsBeanList) {
        // Each success branch appends, because preLoadData has already cleared the list for types
        // 0, 1 and 3.
        switch (loadType) {
            case 0:
                //显示“我的点赞”列表
                showDataView(true);
                //保存列表
                mMySupportsList.addAll(contentsBeanList);
                //更新列表
                mMySupportsAdapter.updateList();
                break;
            case 1:
                mMySupportsList.addAll(contentsBeanList);
                mMySupportsAdapter.updateList();
                // Delays the end of the refresh animation by 1200 ms.
                mSrlRefreshLayout.finishRefresh(1200);
                break;
            case 2:
                mMySupportsList.addAll(contentsBeanList);
                // Load-more uses notifyDataSetChanged instead of updateList.
                mMySupportsAdapter.notifyDataSetChanged();
                mSrlRefreshLayout.finishLoadMore(1200);
                break;
            case 3:
                showDataView(true);
                mMySupportsList.addAll(contentsBeanList);
                mMySupportsAdapter.updateList();
                break;
        }
    }

    /**
     * 请求页面失败后对数据进行处理
     *
     * @param loadType 刷新类型
     */
    private void onLoadDataFail(int loadType) {
        // For types 0, 1 and 3 a failure resets the index and shows the empty page, and for type 2
        // it keeps the data already loaded.
        switch (loadType) {
            case 0:
                mMySupportsParams.setRecordIndex(0);
                showDataView(false);
                break;
            case 1:
                mMySupportsParams.setRecordIndex(0);
                showDataView(false);
                mSrlRefreshLayout.finishRefresh(false);
                break;
            case 2:
                // With 20 items loaded, the index stays at 20, so the next load-more asks for the
                // same page again.
                mMySupportsParams.setRecordIndex(mMySupportsList.size());
                mSrlRefreshLayout.finishLoadMore(1200);
                ToastUtil.shortShow(R.string.no_more_data);
                break;
            case 3:
                //刷新失败仍需显示刷新界面并显示 tab_no_data_refresh 的页面
                mMySupportsParams.setRecordIndex(0);
                showDataView(false);
                break;
        }
    }

    /**
     * 请求数据之前，对数据及参数进行预先处理
     *
     * @param loadType 刷新类型
     */
    private void preLoadData(int loadType) {
        // preLoadData runs before the request is sent, so the list is already empty while a
        // refresh is in flight.
        switch (loadType) {
            case 0:
                //进入页面后的刷新
                mMySupportsList.clear();
                mMySupportsParams.setRecordIndex(0);
                break;
            case 1:
                //下拉刷新
                mMySupportsList.clear();
                // The adapter is notified right after the clear so the list does not keep drawing
                // items that have been removed.
                mMySupportsAdapter.notifyDataSetChanged();
                mMySupportsParams.setRecordIndex(0);
                break;
            case 2:
                //上拉加载更多
                mMySupportsParams.setRecordIndex(mMySupportsList.size());
                break;
            case 3:
                mMySupportsList.clear();
                mMySupportsParams.setRecordIndex(0);
                break;
        }
    }

    /**
     * 控制显示数据的View隐藏或显示
     *
     * @param isHide 为true时显示数据列表，否则显示无数据刷新页面
     */
    private void showDataView(boolean isHide) {
        // True shows the refresh layout holding the list and hides the empty page; false does the
        // reverse.
        mSrlRefreshLayout.setVisibility(isHide ? View.VISIBLE : View.GONE);
        mLlEmpty2RefreshLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean refreshData() {
        // Always false here.
        return false;
    }

    @Override
    protected void onDestroy() {
        //停止音频播放并释放播放器
        audioPlayStop();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Drops any position messages still queued, so the handler does not touch views after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // The player must not be used after release, so this comes after audioPlayStop, which
        // still calls reset on it.
        mMediaPlayer.release();
        super.onDestroy();
    }

    /**
     * audio音频播放开始方法
     */
    private void audioPlayStart() {
        try{
            // Also resumes from a pause, since the player keeps its position after pause.
            mMediaPlayer.start();
            mCurrentContentBean.setPlayState(1);

            // The views are only updated when the bar's tag still equals the current position,
            // since a recycled row may now show another item.
            if (mCurrentBar.getTag().toString().equals(mCurrentAudioPlayPosition + "")) {
                mCurrentBar.setColor(ContextCompat.getColor(mActivity, R.color.white));
                mCurrentBar.setDensity(60f);
                // The visualizer follows the player's audio session to draw the bars.
                mCurrentBar.setPlayer(mMediaPlayer.getAudioSessionId());
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
            }

            //开启音频进度监听
            mTimer = new Timer();
            // Runs on the Timer's background thread, so it only reads the position and leaves the
            // view update to mHandler.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("msg", mMediaPlayer.getCurrentPosition()); // 当前进度
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            };
            // No delay and a 10 ms period, which gives about 100 updates a second while playing.
            mTimer.schedule(mTimerTask, 0, 10);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * audio音频播放暂停方法
     */
    private void audioPlayPause() {
        try{
            // Guard for a pause before any item has been chosen.
            if (mCurrentAudioPlayPosition == -1) {//音频未初始化，退出方法
                return;
            }
            if (mCurrentBar.getTag().toString().equals(mCurrentAudioPlayPosition + "")) {
                mCurrentBar.release();
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_play);
            }
            // Pausing keeps the prepared source, so the next tap on this item goes to
            // audioPlayStart instead of preparing again.
            mMediaPlayer.pause();
            // Stops the position updates while paused; audioPlayStart makes a new Timer when
            // playback resumes.
            mTimer.cancel();

            // State 2 sends the next tap on this item to the resume branch.
            mCurrentContentBean.setPlayState(2);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * audio音频播放停止方法
     */
    private void audioPlayStop() {
        try{
            if (mCurrentAudioPlayPosition == -1) {//音频未初始化，退出方法
                return;
            }
            // Same tag check as in audioPlayStart, so a recycled row is left alone.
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

            // reset returns the player to idle, ready for setDataSource on the next item.
            mMediaPlayer.reset();
            // Messages already queued are dropped so a stale position does not overwrite the
            // label.
            mHandler.removeCallbacksAndMessages(null);

            // State 0 means the next tap on this item prepares its audio from the start.
            mCurrentContentBean.setPlayState(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 播放音频时，用于接受时长变化的Handler
     */
    private Handler mHandler = new Handler() {
        // Created with the no-argument constructor while the activity is being constructed, so it
        // handles messages on that thread's looper.
        @Override
        public void handleMessage(Message msg) {
            try{
                // The position in milliseconds, as put in the bundle by the timer task.
                int position = msg.getData().getInt("msg");
                // Shows the remaining time. For example, a 15000 ms clip at position 4000 passes
                // 11000 to TimeUtil.timeParse.
                mCurrentTvDuration.setText(TimeUtil.timeParse(mMediaPlayer.getDuration() - position));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
