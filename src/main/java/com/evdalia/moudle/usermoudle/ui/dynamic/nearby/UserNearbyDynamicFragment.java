/*
 * Shows nearby posts in a two-column staggered grid with pull-to-refresh and load-more. A refresh
 * fetches the whole nearby list for the current user and coordinates into allList, but puts only
 * the first pageSize items into mList, which the adapter displays. Load-more then asks for details
 * of the next slice of ids from allList. When that list runs out and the server had returned
 * exactly 100 items, load-more calls getData again. The loadMore field decides which of these
 * paths the footer takes. Location events and network events trigger reloads, and EventBus
 * registration lasts from onCreateView until onDestroy.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.nearby;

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
import com.evdalia.moudle.usermoudle.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This fragment is manage the fragment of show the nearby's dynamic of user info
 */

public class UserNearbyDynamicFragment extends BaseTabFragment {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView nearbyList;
    private AdapterForNearbyDynamic adapterForNearbyDynamic;
    private View emptyBg;
    private final int INDEX_NUM = 20;
    private final int INDEX_NUM_MAX = 100;
    /**
     * loadMore states: LOADMORE_IDS pages through allList, LOADMORE_NONE means nothing is left,
     * LOADMORE_100 fetches again through getData; REFRESH_NEW is only passed to getData as a load
     * type.
     */
    private final int LOADMORE_IDS = 0;
    private final int LOADMORE_NONE = 1;
    private final int LOADMORE_100 = 2;
    private final int REFRESH_NEW = 3;
    // 限制刷新时间
    private final  long REFRESH_TIME_DIFF = 3000;
    private final  long ITEM_CLICK_TIME_DIFF = 1000;
    private long lastRefreshTime = 0;
    private long lastItemClickTime = 0;

    /**
     * Bounds of the allList slice requested by the latest getDataByIds; endIndex is read again in
     * its callback.
     */
    private int startIndex;
    private int endIndex;

    private double lng = 0;
    private double lat = 0;
    private int nowPage = 1;
    private int pageSize = 20;
    /**
     * Starts as LOADMORE_NONE, so a load-more before the first successful fetch only shows the end
     * toast.
     */
    private int loadMore = 1;
    /**
     * Set when a fetch returned exactly 100 items; it decides whether reaching the end of allList
     * triggers another fetch.
     */
    private boolean loadMore100;
    /**
     * mList is the list shared with the adapter and holds only the items shown; allList holds
     * every item received.
     */
    private List<DynamicBean> mList = new ArrayList<>();
    private List<DynamicBean> allList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        isErrorViewShow = true;

        baseView = inflater.inflate(R.layout.user_fragment_for_nearby, null);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        return baseView;
    }

    private void initView() {

        // The starting coordinates come from the cached location and stay 0 if there is none,
        // until a MyLocationEvent arrives.
        MyLocationBean locationBean = LocationHelper.getInstance(getContext()).getmLocation();
        if (locationBean != null) {
            lng = locationBean.getLongitude();
            lat = locationBean.getLatitude();
        }

        emptyBg = baseView.findViewById(R.id.emptyBg);
        refreshLayout = baseView.findViewById(R.id.refresh_layout);
        nearbyList = baseView.findViewById(R.id.nearby_list);
        nearbyList.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Two columns, matching the span count of the layout manager above.
        nearbyList.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        nearbyList.setItemAnimator(new DefaultItemAnimator());
        adapterForNearbyDynamic = new AdapterForNearbyDynamic(getActivity(), mList);
        nearbyList.setAdapter(adapterForNearbyDynamic);

        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setDisableContentWhenLoading(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // Fires onRefresh, which makes the first load through getData(REFRESH_NEW).
        refreshLayout.autoRefresh();
        FrameLayout frameLayout = baseView.findViewById(R.id.container);
        setErrorContainer(frameLayout);
    }

    private void initListener() {
        emptyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while getNetWorkType returns 0.
                if (NetWorkUtil.getNetWorkType(getContext()) != 0) {
                    emptyBg.setVisibility(View.GONE);
                    refreshLayout.autoRefresh();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh within 3000 ms of the last successful one fetches nothing and just
                // closes the header after 2000 ms. lastRefreshTime is set only on success, so a
                // failed refresh does not start this wait.
                if(System.currentTimeMillis()-lastRefreshTime >REFRESH_TIME_DIFF){
                    getData(REFRESH_NEW);
                }else{
                    refreshLayout.finishRefresh(2000);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (loadMore == LOADMORE_IDS) {
                    getDataByIds();
                } else if (loadMore == LOADMORE_NONE) {
                    ToastUtil.showToast(getContext(), "已经到底啦~");
                    // The footer must be closed here, or it stays in the loading state.
                    refreshlayout.finishLoadmore();
                } else if (loadMore == LOADMORE_100) {
                    // getData with a type other than REFRESH_NEW appends: it keeps both lists and
                    // adds the new results to allList.
                    getData(LOADMORE_100);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEventMessage(final MyLocationEvent event) {
        MyLocationBean locationbean = event.getLocationbean();
        if (locationbean != null) {
            lng = locationbean.getLongitude();
            lat = locationbean.getLatitude();
            // Reloads with the new coordinates; this goes through onRefresh with the 3-second wait
            // cleared, so the new coordinates are fetched.
            lastRefreshTime = 0;
            refreshLayout.autoRefresh();
        }
    }


    private void getData(final int load_type) {
        // The user id is turned into a String by concatenation.
        JinJinModelSet.getInstance().getDynamicModelSet().nearbyContents( ""+UserHelper.getInstance(getContext()).getUserId(),lng, lat)
                .subscribe(new BaseSubscriber<List<DynamicBean>>(){
            @Override
            public void onNextStep(List<DynamicBean> dynamicBeans) {
                // Lists are cleared only on success, so the old items stay visible until new data
                // arrives and a failed refresh keeps them.
                if (load_type == REFRESH_NEW) {
                    lastRefreshTime = System.currentTimeMillis();
                    nowPage = 1;
                    loadMore = LOADMORE_NONE;
                    mList.clear();
                    allList.clear();
                } else {
                    nowPage++;
                }

                // A null or empty response adds nothing and leaves loadMore as set above and
                // loadMore100 unchanged.
                if (dynamicBeans != null && dynamicBeans.size() != 0) {
                    allList.addAll(dynamicBeans);
                    // For example, 100 items put 20 into mList and all 100 into allList and set
                    // LOADMORE_IDS with loadMore100 true; 15 items, or exactly 20, are all shown
                    // and set LOADMORE_NONE.
                    if (dynamicBeans.size() > pageSize) {
                        mList.addAll(dynamicBeans.subList(0, pageSize));
                        loadMore = LOADMORE_IDS;

                        if(dynamicBeans.size()==100){
                            loadMore100 =true;
                        }else {
                            loadMore100 =false;
                        }

                    } else {
                        mList.addAll(dynamicBeans);
                        loadMore = LOADMORE_NONE;
                    }
                }
                adapterForNearbyDynamic.notifyDataSetChanged();
                // Both are closed because getData serves both pull-to-refresh and load-more.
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

    private void getDataByIds() {
        // The next slice starts where the shown items end, so mList is assumed to be a prefix of
        // allList; for example, 20 shown of 100 requests indices 20 to 39, and 40 shown of 45
        // clamps the end to 45.
        startIndex = mList.size();
        endIndex = startIndex + pageSize;

        if(endIndex>allList.size()){
            endIndex = allList.size();
        }

        List<String>  ids= new ArrayList<>();
        for(DynamicBean bean:allList.subList(startIndex,endIndex)){
            ids.add(bean.getId()+"");
        }
        JinJinModelSet.getInstance().getDynamicModelSet().contentsDetails(""+UserHelper.getInstance(getContext()).getUserId(),ids).subscribe(new BaseSubscriber<List<DynamicBean>>() {
            @Override
            public void onNextStep(List<DynamicBean> dynamicBeans) {
                // Details are appended in the order the server returns them, and they replace the
                // requested slice in allList so that mList stays a prefix of allList.
                if (endIndex <= allList.size()) {
                    allList.subList(startIndex, endIndex).clear();
                    allList.addAll(startIndex, dynamicBeans);
                    endIndex = startIndex + dynamicBeans.size();
                }
                mList.addAll(dynamicBeans);
                adapterForNearbyDynamic.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
                nowPage++;

                // endIndex was already clamped before the request, so this branch runs only if
                // allList shrank while it was pending.
                if(endIndex>allList.size()){
                    endIndex = allList.size();
                    loadMore = LOADMORE_NONE;
                }else if(allList.size() == endIndex){
                    if(loadMore100){
                        loadMore = LOADMORE_100;
                    }else {
                        loadMore = LOADMORE_NONE;
                    }
                }else {
                    loadMore = LOADMORE_IDS;
                }
            }

            @Override
            public void onErrorStep(String message) {
                // loadMore is left as it was, so the next load-more requests the same slice again.
                refreshLayout.finishLoadmore();
                ToastUtil.showToast(getContext(), message);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public static UserNearbyDynamicFragment newInstance() {
        UserNearbyDynamicFragment fragment = new UserNearbyDynamicFragment();
        return fragment;
    }


    @Override
    public void retryClick() {
        // Unlike pull-to-refresh, this clears both lists before the request and skips the 3-second
        // wait; the adapter is notified of the cleared list before the fetch.
        mList.clear();
        allList.clear();
        adapterForNearbyDynamic.notifyDataSetChanged();
        getData(REFRESH_NEW);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onWebChange(WebEvent event) {
        // Any nonzero status hides the base class error view and reloads from scratch through
        // retryClick.
        int type = event.getWebBean().getStatus();
        webtype = type;
        if (type != 0) {
            mErrorView.dismissErrorView();
            retryClick();
        }
    }
}
