/*
 * Shows a two-column staggered feed of recommended dynamic posts that loads in two stages. A
 * refresh asks the recommendation service for one batch at the current coordinates. The whole
 * batch goes into allList, but only the first pageSize items go into mList, which is the list the
 * adapter draws. Each later load-more does one of three things, chosen by the loadMore state set
 * after every response: it fetches details for the next pageSize ids taken from allList, it
 * fetches another recommendation batch once a full 100-item batch is used up, or it reports the
 * end. EventBus location and network-status events start fresh loads, and item taps open a detail
 * screen with allList.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.recommend;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.app.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evdalia.baselib.base.BaseTabFragment;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.MyLocationEvent;
import com.evdalia.baselib.entity.WebEvent;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.NetWorkUtil;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.dynamic.nearby.AdapterForNearbyDynamic;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicDetailActivity;
import com.evdalia.moudle.usermoudle.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐动态
 */
public class UserRecommendDynamicFragment extends BaseTabFragment {

    /**
     * default
     */
    private View baseView;
  /**
   * Tap target that retries loading; its listener only acts when a network is reported.
   */
  private View emptyBg;
    private SmartRefreshLayout refreshLayout;

    /**
     * Shows mList in two staggered columns through adapterForNearbyDynamic.
     */
    private RecyclerView nearbyList;


    /**
     * adapter
     */
    private AdapterForNearbyDynamic adapterForNearbyDynamic;

    /***
     * default init
     */
    private final int INDEX_NUM = 20, INDEX_NUM_MAX = 100, LOADMORE_IDS = 0, LOADMORE_NONE = 1, LOADMORE_100 = 2, REFRESH_NEW = 3;

    /**
     * Throttle windows in milliseconds: a pull-to-refresh within 3000 ms of the last successful
     * refresh is ignored, and an item tap within 1000 ms of the last accepted tap is dropped.
     */
    private final long REFRESH_TIME_DIFF = 3000, ITEM_CLICK_TIME_DIFF = 1000;

    private long lastRefreshTime = 0, lastItemClickTime = 0;

    /**
     * True when the latest recommendation batch held exactly 100 items, so that using it up leads
     * to another batch request instead of the end of the list.
     */
    private boolean loadMore100;

    /**
     * loadMore picks what the next load-more does, and it starts as LOADMORE_NONE. startIndex and
     * endIndex mark the allList slice whose details are being fetched, and endIndex is read again
     * in the response to decide the next mode.
     */
    private int nowPage = 1, pageSize = INDEX_NUM, startIndex, endIndex, loadMore = LOADMORE_NONE;

    /**
     * Both stay 0 until LocationHelper or a MyLocationEvent supplies a position, so early requests
     * may carry 0,0.
     */
    private double lng = 0, lat = 0;


    //--------------------------------------data-------------------------------------------------//

    private List<DynamicBean> mList = new ArrayList<>(), allList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isErrorViewShow = true;
        baseView = inflater.inflate(R.layout.user_fragment_for_nearby, null);
        // The check keeps a recreated view from registering twice; the single unregister happens
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because initListener attaches listeners to emptyBg,
        // refreshLayout and the adapter that initView creates.
        initView();
        initListener();
        return baseView;
    }

    private void initView() {
        /*
        位置信息
         */
        MyLocationBean locationBean = LocationHelper.getInstance(getContext()).getmLocation();
        // A missing cached location keeps the previous coordinates.
        if (locationBean != null) {
            lng = locationBean.getLongitude();
            lat = locationBean.getLatitude();
        }

        /*
        控件初始化
         */
        emptyBg = baseView.findViewById(R.id.emptyBg);
        refreshLayout = (SmartRefreshLayout) baseView.findViewById(R.id.refresh_layout);
        nearbyList = (RecyclerView) baseView.findViewById(R.id.nearby_list);
        nearbyList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));


        /*
        列表加入分割线
         */
        nearbyList.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));

        /*
        设置item增加、移除动画
         */
        nearbyList.setItemAnimator(new DefaultItemAnimator());

        // The adapter holds mList itself, so the code changes mList in place and calls
        // notifyDataSetChanged instead of replacing the list.
        adapterForNearbyDynamic = new AdapterForNearbyDynamic(getActivity(), mList);
        nearbyList.setAdapter(adapterForNearbyDynamic);


        //当加载更多完成后，内容不会滚动 false
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        //加载时禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);
        //设置 Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //设置 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //自动刷新
        refreshLayout.autoRefresh();

        // Hands the container to the base class, which uses it to show its error view.
        FrameLayout frameLayout = (FrameLayout) baseView.findViewById(R.id.container);
        setErrorContainer(frameLayout);
    }

    private void initListener() {
        // 无网点击加载
        emptyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-zero result from getNetWorkType hides the placeholder and starts a
                // refresh; otherwise the tap does nothing.
                int netType =NetWorkUtil.getNetWorkType(getContext());
                if (netType != 0) {
                    emptyBg.setVisibility(View.GONE);
                    refreshLayout.autoRefresh();
                }
            }
        });
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // lastRefreshTime is set only when a refresh response arrives, so repeated pulls
                // before the first response still reach getData.
                if (System.currentTimeMillis() - lastRefreshTime > REFRESH_TIME_DIFF) {
                    getData(REFRESH_NEW);
                } else {
                    // The header is closed after a 2000 ms delay without any request being made.
                    refreshLayout.finishRefresh(2000);
                }
            }
        });
        // 底部刷新
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (loadMore==LOADMORE_IDS){
                    getDataByIds();
                } else if (loadMore==LOADMORE_NONE){
                    // Shows an end-of-list toast and closes the footer, because no request will do
                    // so.
                    ToastUtil.showToast(getContext(), "已经到底啦~");
                    refreshlayout.finishLoadmore();
                }else if (loadMore==LOADMORE_100){
                    // Requests a new recommendation batch, which is appended rather than replacing
                    // the current items.
                    getData(LOADMORE_100);
                }
            }
        });

        // item 动态详情
        adapterForNearbyDynamic.setOnAdapterItemClickListener(new AdapterForNearbyDynamic.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only accepted taps move lastItemClickTime forward, so a burst of rapid taps
                // opens a single detail screen.
                if (System.currentTimeMillis() - lastItemClickTime > ITEM_CLICK_TIME_DIFF) {
                    lastItemClickTime = System.currentTimeMillis();

                    // The model set keeps the full allList, including items not shown yet, and the
                    // position is an index into it. Index 0..mList.size()-1 is the same item in
                    // both lists because mList is a prefix of allList. The detail screen loads
                    // that item by its id.
                    JinJinModelSet.getInstance().getDynamicModelSet().setCpContents(allList);

                    Intent intent = new Intent(getContext(), MainDynamicDetailActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("id", allList.get(position).getId());
                    intent.putExtra("onlyId", true);
                    getActivity().startActivity(intent);
                }
            }
        });
    }


    /***
     * 获取最新动态
     */
    private void getData(final int load_type) {
        JinJinModelSet.getInstance()
                .getDynamicModelSet()
                .recommendContents(""+ UserHelper.getInstance(getContext()).getUserId(), lng, lat)
                .subscribe(new BaseSubscriber<List<DynamicBean>>() {
                    @Override
                    public void onNextStep(List<DynamicBean> dynamicBeans) {
                        // A refresh resets the paging state and empties both lists before the new
                        // batch is added, and it does so even if the batch is empty; a
                        // LOADMORE_100 call keeps the existing items.
                        if (load_type == REFRESH_NEW) {
                            lastRefreshTime = System.currentTimeMillis();
                            /**
                             * 清空之前数据
                             */
                            nowPage = 1;
                            loadMore = LOADMORE_NONE;
                            mList.clear();
                            allList.clear();
                        } else {
                            nowPage++;
                        }

                        // An empty or null batch adds nothing and leaves loadMore as set above, but
                        // the refresh and load-more spinners are still closed below.
                        if (dynamicBeans != null && dynamicBeans.size() != 0) {
                            allList.addAll(dynamicBeans);

                            // Example: a batch of 100 with pageSize 20 sends 20 items to mList,
                            // sets LOADMORE_IDS and sets loadMore100 to true. A batch of 15 sends
                            // all 15 to mList and sets LOADMORE_NONE.
                            if (dynamicBeans.size()>pageSize){
                                mList.addAll(dynamicBeans.subList(0,pageSize));
                                loadMore = LOADMORE_IDS;
                                if (dynamicBeans.size() == 100) {
                                    loadMore100 = true;
                                } else {
                                    loadMore100 = false;
                                }
                            }else {
                                mList.addAll(dynamicBeans);
                                loadMore = LOADMORE_NONE;
                            }
                        }
                        // Both finish calls run for either kind of load; the one that does not
                        // match the current state has no effect.
                        adapterForNearbyDynamic.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onErrorStep(String message) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();

                        ToastUtil.showToast(getContext(), message);
                    }
                });
    }




    /**
     * 使用ids拉取数据
     */
    private void getDataByIds() {
        // mList.size() is the number of allList items already shown, so it is where the next slice
        // starts. Example: 20 shown out of 45 gives the slice 20 to 40, then 40 to 45.
        startIndex = mList.size();
        endIndex = startIndex + pageSize;

        if (endIndex>allList.size()){
            endIndex=allList.size();
        }

        List<String> ids = new ArrayList<>();

        // The id list is built before the request so that endIndex keeps the requested slice's end
        // for the response handler.
        for (DynamicBean bean : allList.subList(startIndex, endIndex)) {
            ids.add(bean.getId() + "");
        }

        JinJinModelSet.getInstance()
                .getDynamicModelSet()
                .contentsDetails(""+UserHelper.getInstance(getContext()).getUserId(), ids)
                .subscribe(new BaseSubscriber<List<DynamicBean>>() {
                    @Override
                    public void onNextStep(List<DynamicBean> dynamicBeans) {
                        // The details are appended in the order the service returns them, after
                        // the items already shown.
                        mList.addAll(dynamicBeans);
                        adapterForNearbyDynamic.notifyDataSetChanged();

                        refreshLayout.finishLoadmore();
                        nowPage++;

                        if (endIndex>allList.size()){
                            endIndex=allList.size();
                            loadMore = LOADMORE_NONE;
                        }else if (allList.size()==endIndex){
                            if (loadMore100){
                                loadMore = LOADMORE_100;
                            }else {
                                loadMore = LOADMORE_NONE;
                            }
                        }else {
                            // More ids are left in allList, so the next load-more fetches the
                            // following slice.
                            loadMore = LOADMORE_IDS;
                        }
                    }

                    @Override
                    public void onErrorStep(String message) {
                        refreshLayout.finishLoadmore();
                        ToastUtil.showToast(getContext(), message);
                    }
                });
    }

    /**
     * Delivered on the main thread, so the coordinates and the refresh layout are changed from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEventMessage(MyLocationEvent event) {
        MyLocationBean locationbean = event.getLocationbean();
        //重新刷新
        if (locationbean != null) {
            lng = locationbean.getLongitude();
            lat = locationbean.getLatitude();
            // Goes through onRefresh, so it is subject to the 3000 ms throttle like a manual pull.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView and stops location and network events once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void retryClick() {
        getData(REFRESH_NEW);
    }

    public static UserRecommendDynamicFragment newInstance() {
        UserRecommendDynamicFragment fragment = new UserRecommendDynamicFragment();
        return fragment;
    }

    /**
     * Stores the reported status in the base class's webtype field. A non-zero status closes the
     * error view and reloads from scratch, while zero only records the status.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebChange(WebEvent event) {
        int type = event.getWebBean().getStatus();
        webtype = type;
        if (type != 0) {
            mErrorView.dismissErrorView();
            retryClick();
        }
    }



}
