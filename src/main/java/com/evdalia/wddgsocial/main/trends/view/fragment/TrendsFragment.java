/*
 * Shows a scrollable feed of posts with pull-to-refresh, load-more, an empty view with a retry
 * button, a header row of hot labels, a location line, and inline playback of audio posts.
 * onCreateView inflates the layout once, then calls initFragment, initView and initListener in
 * that order. initFragment builds the request params and the controller, initView finds the views
 * and creates the MediaPlayer, and initListener relies on both to wire the adapter, refresh,
 * player and location callbacks. Each feed request goes through loadData with a request type (0
 * first entry, 1 refresh, 2 load more, 3 retry), and preLoadData, onLoadDataSuccess and
 * onLoadDataFail each switch on it. EventBus events refresh the feed, remove a deleted post or
 * update the location text. The mCurrent* fields hold the playing row and are shared by the play,
 * pause and stop helpers and the tick Handler.
 */
package com.evdalia.wddgsocial.main.trends.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.gson.JsonArray;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.eventbus.trends.TrendsDeleteEvent;
import com.evdalia.wddgsocial.common.eventbus.trends.TrendsRefreshDataEvent;
import com.evdalia.wddgsocial.common.iml.OnShareClickListener;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.common.fragment.TFragment;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.mine.model.params.DeleteTrendsParams;
import com.evdalia.wddgsocial.main.sessions.contact.activity.SelectRecentSessionActivity;
import com.evdalia.wddgsocial.main.trends.controller.TrendsController;
import com.evdalia.wddgsocial.main.trends.model.bean.LabelBean;
import com.evdalia.wddgsocial.main.trends.model.bean.ReportModel;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.model.navigator.PublishTrendsNavi;
import com.evdalia.wddgsocial.main.trends.model.navigator.TrendsNavi;
import com.evdalia.wddgsocial.main.trends.model.params.PublicSubmitParams;
import com.evdalia.wddgsocial.main.trends.model.params.TrendsParams;
import com.evdalia.wddgsocial.main.trends.view.activity.HotTopicActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.PublishTrendsActivity;
import com.evdalia.wddgsocial.main.trends.view.activity.ReportActivity;
import com.evdalia.wddgsocial.main.trends.view.adapter.TrendsAdapter;
import com.evdalia.wddgsocial.main.trends.view.adapter.TrendsLabelAdapter;
import com.evdalia.wddgsocial.map.activity.LocationMapActivity;
import com.evdalia.wddgsocial.map.event.MyLocationEvent;
import com.evdalia.wddgsocial.map.model.MyLocationBean;
import com.evdalia.wddgsocial.signin.view.activity.SignInActivity;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.utils.TimeUtil;
import com.evdalia.wddgsocial.video.utils.ViewUtil;
import com.evdalia.wddgsocial.video.view.RecyclerViewNoBugLinearLayoutManager;
import com.evdalia.wddgsocial.video.view.activity.AudioRecordActivity;
import com.evdalia.wddgsocial.video.view.activity.ReleaseVideoActivity;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Implements View.OnClickListener only for the title and the two side strips; onClick turns a fast
 * repeated tap on them into a scroll back to the top of the feed.
 */
public class TrendsFragment extends TFragment implements View.OnClickListener {

    /**
     * Captured in onCreate, before onCreateView runs. It is the Context for inflation, the
     * adapters, dialogs and activity launches, and its window is what setPopupAlpha dims.
     */
    private Activity mActivity;

    /**
     * Cached root view. onCreateView builds and wires everything only while this is null, so a
     * second call returns the same view without re-adding listeners or re-registering on EventBus.
     */
    private View mRootView;

    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvContent;
    private TextView mTvActionbarTitle;
    private ImageView mIvActionbarIconMenu;
    private LinearLayout mLlEmpty2RefreshLayout;
    private TextView mTvEmpty2Refresh;

    private TrendsNavi mTrendsNavi;// 广播列表页跳转类
    private TrendsController mTrendsController;// 广播列表页控制类

    private CommonDialog mLoadingDialog;// loading对话框

    private TrendsParams mTrendsParams;// 加载日常数据前的参数类

    private TrendsAdapter mTrendsAdapter;// 广播列表页适配器

    /**
     * Passed to TrendsAdapter when the adapter is created. After that it is only changed in place
     * (clear, addAll, remove) and never reassigned, and each change is followed by updateList or
     * notifyDataSetChanged.
     */
    private List<TrendsListBean> mTrendsList = new ArrayList<>();// 广播内容列表

    private int mFirstVisibleItemPosition = 0;// 第一个可见item
    private int mLastVisibleItemPosition = 0;// 最后一个可见item

    private MediaPlayer mMediaPlayer;// 媒体播放器
    private Timer mTimer;// 计时器
    private TimerTask mTimerTask;// 计时任务
    /**
     * -1 means no audio row has been tapped yet. onAudioPlayClick compares it with the tapped
     * position, and audioPlayPause and audioPlayStop return at once while it is -1.
     */
    private int mCurrentAudioPlayPosition = -1;// 当前语音动态播放的位置

    /**
     * These five references are captured from the tapped row in onAudioPlayClick. The audio
     * helpers touch the row views only when the bar's tag still equals mCurrentAudioPlayPosition.
     */
    private TrendsListBean mCurrentContentBean;// 当前语音动态的数据
    private LineBarVisualizer mCurrentBar;// 当前语音波浪容器
    private ImageView mCurrentBtPlay;// 当前语音播放按钮
    private TextView mCurrentTvDuration;// 当前语音时长
    private ImageView mCurrentIcon;// 当前语音图标

    /**
     * Shown over mRvContent when the adapter is first created, and hidden by a fixed 600 ms delay
     * rather than by the arrival of data.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;// 骨架屏

    private LinearLayout llAddress;// 定位控件
    private TrendsLabelAdapter labelAdapter;//标签

    /**
     * Created once in initFragment and shared with labelAdapter. The label request refills it in
     * place, so the adapter keeps seeing the same list after a refetch.
     */
    private List<LabelBean> mLabelList;// 标签数据

    /**
     * Set only by onLocationEventMessage. While it is still null, the map screen is opened with
     * 0.0 for both latitude and longitude.
     */
    private MyLocationBean myLocationBean;
    private PublicSubmitParams publicSubmitParams;
    /**
     * Filled from the "data" extra of any RESULT_OK result in onActivityResult.
     */
    private String intentData;
    private TextView tvTrendsLocation;
    private RecyclerView rv_horizontal;//标签列表
    private View v_click_left;
    private View v_click_right;

    /**
     * Inflated detached in initView, where the label list is looked up inside it. It is attached
     * as the adapter header only in the delayed runnable in initListener.
     */
    private View headView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The whole setup runs only on the first call. Because refreshData() returns false as
        // shown, the first load is always loadData(0).
        if (mRootView == null) {
            mRootView = View.inflate(mActivity, R.layout.fragment_trends, null);
            initFragment();
            initView();
            initListener();
            if (!refreshData()) {
                loadData(0);
            }
            // Registering inside the null check keeps it to one registration per fragment
            // instance; greenrobot EventBus throws if the same subscriber registers twice.
            EventBus.getDefault().register(this);//注册EventBus
        }
        return mRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // refreshData() returns false, so as shown resuming never triggers a reload.
        if (refreshData()) {
            loadData(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the event handlers stop before the views
        // they touch go away.
        EventBus.getDefault().unregister(this);//反注册EventBus
        // The timer is cancelled and queued tick messages are dropped before the player is
        // released. That order keeps handleMessage from querying the player after release.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }


    /**
     * 接收发表动态的通知, 从而刷新页面
     * @param refreshDataEvent 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TrendsRefreshDataEvent refreshDataEvent) {
        // Events that carry isRefresh() == false are ignored.
        if (!refreshDataEvent.isRefresh())return;

        // The stored latitude is formatted with String.valueOf, the same way initFragment formats
        // it, so a plain string compare detects a move. For example, params holding "31.35341"
        // against a stored 30.5, which formats as "30.5", differ, and initFragment rebuilds the
        // params and the controller and refetches the labels.
        float lat = SpUtil.getFloat("latitude", 31.35341F);//当前纬度--------
        if (!mTrendsParams.getLat().equals(String.valueOf(lat))){
            initFragment();
        }
        //  可以直接刷新页面
        loadData(1);
    }

    /**
     * 接收删除动态的通知, 从而移除对应条目
     * @param deleteEvent 删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TrendsDeleteEvent deleteEvent) {
        if (!deleteEvent.isDelete())return;
        // The post is located by id, not by adapter position, so a list that was reordered or
        // refreshed since the delete still removes the right item. An index of -1 (id not present)
        // changes nothing.
        int trendsId = deleteEvent.getTrendsId();
        int indexFindPostion = TrendsController.findPositionByTrendsId(mTrendsList,trendsId);
        if (indexFindPostion != -1) {
            mTrendsList.remove(indexFindPostion);
            mTrendsAdapter.updateList();
        }
    }


    /**
     * 监听初始化
     */
    private void initListener() {


        mTvActionbarTitle.setText(R.string.trends);


        // The menu icon opens the publish popup anchored below itself.
        mIvActionbarIconMenu.setOnClickListener(v-> {
            VdsAgent.lambdaOnClick(v);
            showPublishPop();
        });
        mTvEmpty2Refresh.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            // Ignores a repeated tap. The retry then uses type 3, which like type 0 replaces the
            // list and toggles the empty view without a refresh footer to finish.
            if (JinjinUtil.isFastDoubleClick()) return;//处理重复点击
            initTimeStamp();
            loadData(3);
        });

        // Load more uses type 2, which appends to the list. Refresh uses type 1, which replaces
        // it.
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

        // The adapter and the skeleton are set up only once. On a later call the existing adapter
        // is just told to redraw.
        if (mTrendsAdapter == null) {
            mTrendsAdapter = new TrendsAdapter(mActivity, mTrendsList);
            mRvContent.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mActivity));

            //配置骨架屏!---------------------------
            skeletonScreen = Skeleton.bind(mRvContent).adapter(mTrendsAdapter)
                    .shimmer(true)//是否开启闪光
                    .angle(20)//shimmer的倾斜角度
                    .frozen(false)//加载动画时，RecyclerView是否可以滚动
                    .duration(1200)//shimmer动画的时长
                    .color(R.color.shimmer_color)//shimmer的颜色
                    .load(R.layout.item_skeleton_loading)// 骨架屏的item布局
                    .show();//显示骨架默认显示列表

            // After 600 ms the skeleton is hidden and headView becomes the adapter header, so the
            // label row appears only after this delay.
            mRvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreen.hide();//隐藏骨架屏
                    mTrendsAdapter.setHeaderView(headView);  //设置头部view
                }
            }, 600);

        }else {
            mTrendsAdapter.updateList();
        }

        mTrendsAdapter.setOnAdapterItemClickListener(new TrendsAdapter.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onAudioPlayClick(int position, TrendsListBean contentBean, ImageView btPlay, ImageView icon, LineBarVisualizer bar, TextView tvDuration) {
                try {
                    // Tapping a different row or a different bean first stops the clip that is
                    // playing, if any, and then rebinds the mCurrent* views. A second tap on the
                    // same row keeps them, so the tap toggles that clip.
                    if (position != mCurrentAudioPlayPosition || contentBean != mCurrentContentBean) {
                        if (mCurrentAudioPlayPosition != -1) {
                            audioPlayStop();
                        }
                        mCurrentAudioPlayPosition = position;
                        mCurrentContentBean = contentBean;
                        mCurrentBar = bar;
                        mCurrentBtPlay = btPlay;
                        mCurrentTvDuration = tvDuration;
                        mCurrentIcon = icon;
                    }
                    // playState cycles 0 stopped, 1 playing, 2 paused. Trace: the first tap at 0
                    // prepares asynchronously and onPrepared starts (state 1), the next tap pauses
                    // (state 2), the next resumes (state 1), and completion stops (state 0).
                    if (contentBean.getPlayState() == 0) {
                        try {
                            // Plays the first URL of the post. An empty URL list throws here, and
                            // the outer catch prints the exception.
                            mMediaPlayer.setDataSource(contentBean.getUrlList().get(0).getUrl());
                            mMediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (contentBean.getPlayState() == 1) {
                        audioPlayPause();
                    } else {
                        audioPlayStart();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShareClick(TrendsListBean trendsListBean,ImageView icon,int position) {
                // Sharing needs the isSignIn flag. Without it the sign-in screen opens instead of
                // the share dialog.
                if (!SpUtil.getBoolean("isSignIn")){
                    SignInActivity.start(mActivity);
                }else {
                    MyDialog.showDynamicShareDialog(getActivity(),trendsListBean,icon,shareListener,position);
                }
            }
        });

        // Completes the state-0 path: playback starts only once prepareAsync has finished.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                audioPlayStart();
            }
        });


        // Finishing a clip calls audioPlayStop, whose reset returns the player to the idle state
        // that setDataSource needs for the next tap.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audioPlayStop();
            }
        });


        // 点击定位，申请定位权限后打开地图
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // RxPermissions emits a single Boolean that is true only when both location
                // permissions are granted.
                new RxPermissions(getActivity())
                        .request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent intent = new Intent(getActivity(), LocationMapActivity.class);
                                    // The placeholder that onLocationEventMessage writes for a
                                    // nameless location is sent as an empty name. Any other text,
                                    // including the initial "not yet located" text, is passed
                                    // unchanged.
                                    intent.putExtra("locationName", "地图".equals(tvTrendsLocation.getText().toString()) ? "" : tvTrendsLocation.getText().toString());
                                    intent.putExtra("lat", myLocationBean == null ? 0.0 : myLocationBean.getLatitude());
                                    intent.putExtra("lng", myLocationBean == null ? 0.0 : myLocationBean.getLongitude());
                                    startActivity(intent);
                                } else {
                                    // On denial it shows a two-button explanation dialog whose
                                    // callbacks are both empty.
                                    final CommonDialog commonDialog = new CommonDialog(getActivity());
                                    commonDialog.doubleContent("权限申请", "在设置-应用-近近-权限中开启位置权限，以正常使用近近功能", "取消", "确定", new CommonDialog.ClickListener() {
                                        @Override
                                        public void onSure(String content) {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    commonDialog.show();
                                    VdsAgent.showDialog((Dialog) commonDialog);
                                }
                            }
                        });
            }
        });




        //设置监听---------------双击返回顶部-----------------
        mTvActionbarTitle.setOnClickListener(this);
        v_click_right.setOnClickListener(this);
        v_click_left.setOnClickListener(this);
    }

    private void initView() {
        v_click_right = mRootView.findViewById(R.id.v_click_right);
        v_click_left = mRootView.findViewById(R.id.v_click_left);
        mTvActionbarTitle = mRootView.findViewById(R.id.tv_actionbar_title);
        mIvActionbarIconMenu = mRootView.findViewById(R.id.iv_action_bar_icon_menu);
        mSrlRefreshLayout = mRootView.findViewById(R.id.srl_refresh_layout);
        mRvContent = mRootView.findViewById(R.id.rv_content);

       // Inflated with no parent because it later becomes an adapter header instead of part of
       // mRootView.
       headView = View.inflate(getActivity(), R.layout.head_view_layout, null);
       rv_horizontal = headView.findViewById(R.id.rv_head);
        // 设置空页面
        mLlEmpty2RefreshLayout = mRootView.findViewById(R.id.ll_empty_2_refresh_layout);
        mTvEmpty2Refresh = mRootView.findViewById(R.id.tv_empty_2_refresh);

        llAddress = mRootView.findViewById(R.id.ll_address);
        tvTrendsLocation = mRootView.findViewById(R.id.tv_trends_location);

        // The player is created here. initListener sets its listeners afterwards, which is why
        // initView must run first.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(false);

        //配置屏幕顶端title
        String address = SpUtil.getString("address", "");
        if (!TextUtils.isEmpty(address)) {
            tvTrendsLocation.setText(address);
        } else {
            tvTrendsLocation.setText("暂未获取到定位");
        }

        setTextMarquee(tvTrendsLocation);


        //初始化热门标签--------------------
        initRvHorizontal();


    }


    /**
     * 初始化顶部热门标签
     */
    private void initRvHorizontal() {
        // Built on mLabelList, which initFragment must already have created; onCreateView calls
        // initFragment before initView.
        labelAdapter = new TrendsLabelAdapter(mActivity, mLabelList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_horizontal.setLayoutManager(layoutManager);
        rv_horizontal.setAdapter(labelAdapter);

        labelAdapter.setOnAdapterItemClickListener(new TrendsLabelAdapter.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mLabelList directly, and the clicked label's name is sent
                // as "topicTitle".
                LabelBean bean = mLabelList.get(position);
                Intent intent = new Intent(mActivity, HotTopicActivity.class);
                intent.putExtra("topicTitle", bean.getName());
                startActivity(intent);
            }
        });
    }


    /**
     * 初始化页面
     */
    private void initFragment() {
        // Also called again when the stored latitude changes. It then replaces the controller and
        // keeps the existing label list, which labelAdapter was built with.
        mTrendsNavi = new TrendsNavi();
        mTrendsController = new TrendsController(this);
        if (mLabelList == null) {
            mLabelList = new ArrayList<>();
        }

        // Params start from the stored coordinates, with fixed defaults when none are stored, the
        // stored bizType, and requestType 1.
        mTrendsParams = new TrendsParams();
        mTrendsParams.setLat(String.valueOf(SpUtil.getFloat("latitude", 31.35341F)));//当前纬度-------------------------
        mTrendsParams.setLon(String.valueOf(SpUtil.getFloat("longitude", 120.96689F)));//当前经度----------------
        mTrendsParams.setBizType(SpUtil.getInt("bizType", 1));//bizType
        mTrendsParams.setRequestType(1);


        // Label loading is started on a new thread. The adapter notify is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mTrendsController.loadTrendsLabelData(new NetworkCallback() {
                    @Override
                    public void onFail(String errorMessage) {
                        LogUtils.log(errorMessage);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Clearing first makes a refetch replace the labels instead of appending
                        // to them. The clear happens even when the response then fails to parse.
                        mLabelList.clear();
                        LogUtils.log("loadTrendsLabelData==" + response);
                        if (response != null) {
                            JsonArray jsonArray = JsonUtil.toJsonArray(response);
                            if (jsonArray != null) {
                                for (Object element : jsonArray) {
                                    mLabelList.add(JsonUtil.fromJson(element.toString(), LabelBean.class));
                                }

                                Activity activity = getActivity();
                                if (labelAdapter!=null && activity != null) {
                                    // getActivity() is null once the fragment is detached, so the
                                    // notify is skipped then.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            labelAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 请求数据
     * @param requestType 当前请求数据的方式
     */
    private void loadData(int requestType) {
        // preLoadData runs before serialization so that the new requestType and bizType end up in
        // the JSON.
        preLoadData(requestType);
        //  组织参数
        String mDay = JsonUtil.toJson(mTrendsParams);
        BaseParams mBaseParams = BaseParams.createBasicParams();
        mBaseParams.setData(mDay);
        mBaseParams.setSign(JinjinUtil.getSign(mBaseParams.getTimeStamp(),mDay));
        mTrendsController.loadTrendsData("http://social.example/api/JJ_DynamicInfo/GetDynamicList", JsonUtil.toJson(mBaseParams), new NetworkCallback() {
            @Override
            public void onFail(String errorMessage) {
                onLoadDataFail(requestType);
            }

            @Override
            public void onSuccess(String response) {

                // An empty response, a body that does not parse as an array, and an empty array
                // all go to onLoadDataFail. For example, "[]" gives size 0, so load-more just
                // closes its footer and a refresh shows the empty view.
                if (TextUtils.isEmpty(response)) {
                    onLoadDataFail(requestType);
                    return;
                }

                LogUtils.log("URL_LOAD_TRENDS_LIST==" + response);

                // 准备一个保存待加载数据的集合
                List<TrendsListBean> waitToLoadDataContentLis = new ArrayList<>();

                JsonArray jsonArray = JsonUtil.toJsonArray(response);
                if (jsonArray == null) {
                    onLoadDataFail(requestType);
                    return;
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    waitToLoadDataContentLis.add(JsonUtil.fromJson(jsonArray.get(i).toString(), TrendsListBean.class));
                }

                if (waitToLoadDataContentLis.size() <= 0) {
                    onLoadDataFail(requestType);
                } else {
                    onLoadDataSuccess(requestType, waitToLoadDataContentLis);
                }




            }
        });
    }


    /**
     * 加载数据成功后的后续操作
     * @param requestType 当前请求的方式
     * @param waitToLoadDataContentLis 加载到的数据
     */
    private void onLoadDataSuccess(int requestType, List<TrendsListBean> waitToLoadDataContentLis) {
        // Types: 0 first entry, 1 pull-to-refresh (also after a publish or a new place), 2 load
        // more, 3 retry from the empty view.
        switch (requestType) {
            // First entry and retry replace the list and show it. No refresh footer is open in
            // these cases, so nothing is finished.
            case 0:// 一次进入
            case 3:// 事件进入

                showDataView(true);

                mTrendsList.clear();
                mTrendsList.addAll(waitToLoadDataContentLis);


                //更新适配器
                mTrendsAdapter.updateList();


                break;
            case 1:// 常规进入
                showDataView(true);
                mTrendsList.clear();
                mTrendsList.addAll(waitToLoadDataContentLis);


                //更新适配器
                mTrendsAdapter.updateList();

                // Closes the refresh header after a 1200 ms delay.
                mSrlRefreshLayout.finishRefresh(1200);
                break;
            case 2:// 加载更多数据

                // Load-more appends the new page to the existing items.
                mTrendsList.addAll(waitToLoadDataContentLis);

                mTrendsAdapter.notifyDataSetChanged();

                mSrlRefreshLayout.finishLoadMore(1200);
                break;
            default:
                break;
        }
    }

    /**
     * 加载数据失败后的后续操作
     * @param requestType 当前请求的方式
     */
    private void onLoadDataFail(int requestType) {
        // For types 0, 3 and 1 a failure hides the list and shows the empty view, even if items
        // were already shown. Type 2 keeps the current list.
        switch (requestType) {
            case 0:// 一次进入
            case 3:// 事件进入
                showDataView(false);
                break;
            case 1:// 正常刷新
                showDataView(false);
                // Closes the refresh header in its failed state.
                mSrlRefreshLayout.finishRefresh(false);
                break;
            case 2:
                mSrlRefreshLayout.finishLoadMore(1200);
                break;
            default:
                break;
        }
    }

    /**
     * 请求数据前的操作
     * @param requestType 当前请求的方式
     */
    private void preLoadData(int requestType) {

        // bizType is re-read from preferences on every request, so a changed value is used without
        // rebuilding mTrendsParams.
        mTrendsParams.setBizType(SpUtil.getInt("bizType", 1));//bizType-------------------------
        // Types 0, 1 and 3 send requestType 1; type 2 sends requestType 2. Any other value leaves
        // the previous requestType in place.
        switch (requestType) {
            case 0://根据数据获取方式进入的首次进入进行参数设置
            case 3:
                mTrendsParams.setRequestType(1);

                break;
            case 1:

                mTrendsParams.setRequestType(1);

                break;
            case 2:

                mTrendsParams.setRequestType(2);

                break;
            default:
                break;
        }
    }


    /**
     * 根据数据是否存在切换页面样式
     * @param isDataNotEmpty 当前页面是否有数据
     */
    private void showDataView(boolean isDataNotEmpty) {
        // The list and the empty view are always opposite: exactly one of them is visible.
        int refreshVisibility = isDataNotEmpty ? View.VISIBLE : View.GONE;
        mSrlRefreshLayout.setVisibility(refreshVisibility);
        VdsAgent.onSetViewVisibility((View) mSrlRefreshLayout, refreshVisibility);
        int emptyVisibility = isDataNotEmpty ? View.GONE : View.VISIBLE;
        mLlEmpty2RefreshLayout.setVisibility(emptyVisibility);
        VdsAgent.onSetViewVisibility((View) mLlEmpty2RefreshLayout, emptyVisibility);
    }

    /**
     * The dialog is built once and reused by every later call.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(mActivity);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
        VdsAgent.showDialog((Dialog) mLoadingDialog);
    }

    public void closeLoading() {
        // Dismisses only while the dialog is showing, so calling this without a matching
        // showLoading does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    private void showPublishPop() {
        PopupWindow popupWindow = initPopup();
        initPopupListener(popupWindow);
        // The popup is shifted 107 dp to the left of the icon's left edge and 10 dp below it.
        int xOffset = -ScreenUtil.dip2px(107);
        int yOffset = ScreenUtil.dip2px(10);
        popupWindow.showAsDropDown(mIvActionbarIconMenu, xOffset, yOffset);
        VdsAgent.showAsDropDown(popupWindow, mIvActionbarIconMenu, xOffset, yOffset);
    }

    private PopupWindow initPopup() {
        PopupWindow popupWindow = new PopupWindow(mActivity);
        View popupView = View.inflate(mActivity,R.layout.popup_trends_publish,null);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置可触摸
        popupWindow.setFocusable(true);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 设置屏幕背景透明度
        setPopupAlpha(0.7f);
        return popupWindow;
    }

    private void setPopupAlpha(float alpha) {
        // Values outside 0 to 1 are ignored.
        if (alpha<0||alpha>1) return;
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = alpha;
        mActivity.getWindow().setAttributes(attributes);
    }

    private void initPopupListener(PopupWindow popupWindow) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setPopupAlpha(1.0f);
            }
        });
        View popupView = popupWindow.getContentView();
        // Each item launches its screen and then dismisses the popup, which also restores the
        // window alpha.
        popupView.findViewById(R.id.tv_popup_trends_album).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                enterPublishAlbum();
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_popup_trends_take_video).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ReleaseVideoActivity.start(getActivity());
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_popup_trends_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AudioRecordActivity.start(getActivity());
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_popup_trends_text).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                enterPublishText();
                popupWindow.dismiss();
            }
        });
    }

    private void enterPublishText() {
        enterPublishTrends(1);
    }

    private void enterPublishAlbum() {
        enterPublishTrends(2);
    }

    private void enterPublishTakePhoto() {
        enterPublishTrends(3);
    }

    private void enterPublishAudio() {
        enterPublishTrends(4);
    }

    /**
     * Opens the publish screen with a PublishTrendsNavi under "keyNavigator". Text uses type 1 and
     * album uses type 2.
     */
    private void enterPublishTrends(int publishType) {
        PublishTrendsNavi publishTrendsNavi = new PublishTrendsNavi(publishType);
        Intent intent = new Intent(mActivity, PublishTrendsActivity.class);
        intent.putExtra("keyNavigator", publishTrendsNavi);
        mActivity.startActivity(intent);
    }

    /**
     * Starting sets playState 1. The visualizer and the pause icon are updated only when the bar's
     * tag still equals the playing position as text, for example tag "3" with position 3.
     */
    private void audioPlayStart() {
        try {
            mMediaPlayer.start();
            mCurrentContentBean.setPlayState(1);
            if (mCurrentBar.getTag().toString().equals(mCurrentAudioPlayPosition + "")) {
                mCurrentBar.setColor(ContextCompat.getColor(getContext(), R.color.white));
                mCurrentBar.setDensity(60);
                mCurrentBar.setPlayer(mMediaPlayer.getAudioSessionId());
                mCurrentBtPlay.setImageResource(R.mipmap.icon_trends_audio_pause);
            }
            // Each start creates a new Timer that posts the current play position to mHandler
            // every 10 ms. Pause and stop cancel it.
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
     * Shows the time remaining as duration minus position; for example 15000 - 4000 gives 11000 ms
     * for TimeUtil.timeParse. Any exception is printed, and the label is left as it was.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int tempPosition = msg.getData().getInt("msg");
                mCurrentTvDuration.setText(TimeUtil.timeParse(mMediaPlayer.getDuration() - tempPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pausing releases the visualizer, pauses the player, cancels the tick timer and sets
     * playState 2, so the next tap resumes through audioPlayStart.
     */
    private void audioPlayPause() {
        try {
            if (mCurrentAudioPlayPosition == -1) return;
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
     * Reset returns the player to idle so the next tap can call setDataSource again. Removing
     * pending messages stops the stale ticks, and playState goes back to 0.
     */
    private void audioPlayStop() {
        try {
            if (mCurrentAudioPlayPosition == -1) return;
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
            mHandler.removeCallbacksAndMessages(null);
            mCurrentContentBean.setPlayState(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shield, report, delete and the in-app friend share with a post do work; the other callbacks
     * are empty.
     */
    private OnShareClickListener shareListener = new OnShareClickListener() {
        @Override
        public void onWXFriendClick(int position) {

        }

        @Override
        public void onWXWorkClick(int position) {

        }

        @Override
        public void onWXCircleClick(int position) {

        }

        @Override
        public void onQQFriendClick(int position) {

        }

        @Override
        public void onShieldClick(Object id,int position) {
            // The Object argument is cast to TrendsListBean. doReportDynimic treats type 8 as
            // shield and type 6 as report.
            TrendsListBean dynamicInfoBean = (TrendsListBean) id;
            doReportDynimic(dynamicInfoBean.getDyUserID(),dynamicInfoBean.getDyID(),8,position);
        }

        @Override
        public void onReportClick(Object id,int position) {
            TrendsListBean dynamicInfoBean = (TrendsListBean) id;
            doReportDynimic(dynamicInfoBean.getDyUserID(),dynamicInfoBean.getDyID(),6,position);

        }

        @Override
        public void onDelClick(int deletPosition,int deletePos) {
            // The first argument is forwarded to deleteContent as the post id.
            deleteContent(deletPosition,deletePos);
        }

        @Override
        public void onJinFriendClick(TeamShareBean bean) {

        }

        @Override
        public void onJinFriendClick(TrendsListBean trendsListBean, int position) {

            shareJinFriend(trendsListBean, position);
        }
    };

    /**
     * 金友私聊分享
     *
     * @param trendsListBean 对应的消息体
     */
    private void shareJinFriend(TrendsListBean trendsListBean, int position) {
        // Opens the session picker with the post as JSON and shareType "10". Request code 100 is
        // the one onActivityResult checks.
        Intent intent;
        if (trendsListBean != null) {
            intent = new Intent(getActivity(), SelectRecentSessionActivity.class);
            intent.putExtra("shareData", JsonUtil.toJson(trendsListBean));
            intent.putExtra("shareType", "10");//发送的是动态
            startActivityForResult(intent, 100);
        }
    }

    /**
     * @param trendsId 删除的动态trendsId
     */
    private void deleteContent(long trendsId, int position) {
        Logger.e("TrendsId: " + trendsId + ", position: " + position);
        // A repeated tap is ignored. The delete request is sent only from the dialog's onSure.
        if (JinjinUtil.isFastDoubleClick()) return;
        CommonDialog commonDialog = new CommonDialog(mActivity);
        commonDialog.doubleContent(R.string.warn_tips, R.string.sure_to_delete_trends, new CommonDialog.ClickListener() {
            @Override
            public void onSure(String content) {
                // The long id is narrowed to int to match realDeleteTrends.
                realDeleteTrends((int) trendsId, position);
            }

            @Override
            public void onCancel() {

            }
        });
        commonDialog.show();
        VdsAgent.showDialog((Dialog) commonDialog);
    }


    /**
     * 在点击删除之后，用来处理做相应的逻辑
     *
     * @param trendsId 删除的动态trendsId
     */
    private void realDeleteTrends(int trendsId, int position) {
        // The dialog opened here is closed in both callbacks.
        showLoading();

        long userId = SpUtil.getLong("userId", 0L);
        // The user id falls back to 0 when none is stored and is narrowed to int for the params.
        DeleteTrendsParams deleteTrendsParams = new DeleteTrendsParams(trendsId, (int) userId);
        String newJsonData = JsonUtil.toJson(deleteTrendsParams);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(newJsonData);
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), newJsonData));

        String deleteJson = JsonUtil.toJson(baseParams);

        NetworkHelper.getInstance().postAsync("http://social.example/api/JJ_SendDynamic/DeleteDynamic", deleteJson, new NetworkCallback() {
            @Override
            public void onFail(String errorMessage) {
                closeLoading();
                ToastUtil.shortShow(errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                closeLoading();
                ToastUtil.shortShow(R.string.delete_success);
                // 更新adapter数据
                int index = TrendsController.findPositionByTrendsId(mTrendsList, trendsId);
                if (index != -1) {
                    mTrendsList.remove(index);
                }
                mTrendsAdapter.updateList();

            }
        });
    }

    /**
     * 屏蔽某某人，举报某某人
     * @param dyUserId 用户id
     */
    private void doReportDynimic(long dyUserId, long dyId, int type,int position) {
        // Type 6 opens the report screen for result 93. Type 8 sends a shield request. Any other
        // type does nothing.
        if (type == 6){//举报
            ReportModel reportModel = new ReportModel();
            reportModel.setType(type);
            reportModel.setDyId(dyId);
            reportModel.setDyUserId(dyUserId);
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            intent.putExtra("bean",reportModel);
            intent.putExtra("position",position);
            intent.putExtra("title","举报动态");
            startActivityForResult(intent,93);
        } else if (type == 8){//屏蔽
            // The shield request uses the post id as bizID and the stored user id, with no URLs,
            // empty content and secType 0.
            publicSubmitParams = new PublicSubmitParams();
            publicSubmitParams.setBizID(dyId);//动态id
            publicSubmitParams.setUserId(SpUtil.getLong("userId", 0L));
            publicSubmitParams.setType(type);
            publicSubmitParams.setUrlList(null);
            publicSubmitParams.setContent("");
            publicSubmitParams.setSecType(0L);

            String newJsonData = JsonUtil.toJson(publicSubmitParams);
            BaseParams baseParams = BaseParams.createBasicParams();
            baseParams.setData(newJsonData);
            baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), newJsonData));

            // Nothing on this path calls showLoading. closeLoading only dismisses a dialog that is
            // showing.
            mTrendsController.doMakeShield("http://social.example/api/JJ_UserRelation/UserRelationAct", JsonUtil.toJson(baseParams), new NetworkCallback() {
                @Override
                public void onFail(String errorMessage) {
                    closeLoading();
                    ToastUtil.shortShow(errorMessage);
                }

                @Override
                public void onSuccess(String response) {
                    closeLoading();
                    ToastUtil.shortShow("提交成功");
                    //更新适配器----------------
                    for (int i = 0; i < mTrendsList.size(); i++) {
                        if (dyId == mTrendsList.get(i).getDyID()){
                            mTrendsList.remove(i);
                            break;
                        }
                    }
                    mTrendsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 接收定位成功后的事件, 从而更新顶部的定位显示
     * @param locationEvent 定位成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEventMessage(MyLocationEvent locationEvent) {
        LogUtils.log("定位来了");
        // The location's name becomes the header text, or the placeholder when it is empty. The
        // map click later treats that placeholder as no name.
        myLocationBean = locationEvent.getLocationbean();
        if (myLocationBean != null) {
            String address = myLocationBean.getName();

            if (TextUtils.isEmpty(address)) {
                address = myLocationBean.getName();
            }
            if (TextUtils.isEmpty(address)) {
                address = "地图";
            }

            tvTrendsLocation.setText(address);
            setTextMarquee(tvTrendsLocation);
        }
    }


    /**
     * 使当前TextView支持跑马灯
     * @param tv TextView
     */
    public void setTextMarquee(TextView tv){
        // A null view is ignored. setSelected(true) is what lets a single-line MARQUEE TextView
        // scroll without focus.
        if (tv != null){
            //设置TextView支持跑马灯移动
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSingleLine(true);
            tv.setSelected(true);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
        }
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Scrolls to the top only when JinjinUtil.isFastDoubleClick() returns true, the same check
        // the retry and delete handlers use to drop repeated taps.
        switch (v.getId()) {
            case R.id.tv_actionbar_title:
            case R.id.v_click_right:
            case R.id.v_click_left:
                if (JinjinUtil.isFastDoubleClick()){
                    ViewUtil.viewScrollToPosition(mRvContent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK results are read. Code 100 comes from shareJinFriend, and code 93 from
        // the report screen is not handled here.
        if (resultCode == Activity.RESULT_OK){
            intentData = data.getStringExtra("data");
            if (requestCode == 100){
                LogUtils.log("选择最近的会话or创建会话");

            }

        }

    }




    /**
     * 判断从什么时机进入的页面
     */
    private boolean refreshData() {

         // Always false, so onCreateView loads with type 0 and onResume never reloads.
         return false;

    }

}
