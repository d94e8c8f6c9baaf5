/*
 * Generic list fragment that fetches its data by reflection. A subclass names a getter on the
 * JinJinModelSet singleton and a client method. getDataFromServer calls the getter, then calls
 * getDataWithReflect on the returned JinJinModelBase with paging and extra parameters. Results
 * pass through getDataList and setData into modelList, which is then given to the adapter. With
 * isFlush set, a SmartRefreshLayout supplies pull-to-refresh and load-more, with paging state kept
 * in index and pageSize. The flags must be set before getViewId and initView run.
 */
package com.evdalia.baselib.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evdalia.baselib.R;
import com.evdalia.baselib.mutimodel.JinJinModelBase;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseNewFragment {
    public RecyclerView listView;
    public BaseItemAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public List<Object> modelList;
    /**
     * Set after each successful fetch: true when a full page arrived, false when the page was
     * shorter than pageSize.
     */
    public boolean mIsLoadMore;

    /* 是否第一次加载 */
    public boolean isFirstLoad = false;

    /* 是否是下拉刷新的listView */
    public boolean isFlush = false;

    /* 是否有分页 */
    public boolean isHaveFY = true;

    /* 是否从网络获取数据 */
    public boolean isFromNet = true;

    /* 是否只能下拉刷新 */
    public boolean isPull = true;

    /*是否只能上拉 */
    public boolean isDownMore = true;

    /* 是否 设置滑动 */
    public boolean haslistScrooler = false;

    /* 第几页 从一开始 */
    public Integer index = new Integer(1);

    /* 页面的大小 */
    public Integer pageSize = new Integer(20);

    public boolean isShowNodata = true;

    public boolean isInitLoading = true;

    /**
     * Filled from the subclass hooks by initNormalData. getDataFromServer and getReflectObj read
     * them.
     */
    private String targetClientMethod;
    private String moudleName;
    private Object paramObject;

    /**
     * 初始化布局id
     */
    @Override
    protected int getViewId() {
        // Because the layout is chosen here, isFlush has to be set before the view is created.
        return isFlush ? R.layout.base_layout_refresh : R.layout.base_layout;
    }

    @Override
    protected void initView() {
        // Any previous list is discarded each time the view is built.
        modelList = new ArrayList<Object>();

        if (isFlush) {
            listView = (RecyclerView) findViewById(R.id.refresh_list);
            refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            listView.setLayoutManager(manager);
        } else {
            listView = (RecyclerView) findViewById(R.id.normal_list);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            listView.setLayoutManager(manager);
        }

        // Only the refresh layout exists in this mode, so the listeners and the refresh mode are
        // applied only here.
        if (isFlush) {
            // 加载更多完成后不滚动内容，继续显示当前页面
            refreshLayout.setEnableScrollContentWhenLoaded(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    pullToRefresh();
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    downMore();
                }
            });
            setPullListRefreshMode();
        }

        //设置 Adapter
        adapter = getAdapter();
        // The listener is set before setAdapter so that every holder the adapter creates receives
        // it.
        adapter.setOnRVItemClickListener(new BaseOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                itemClick(parent, itemView, position);
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * 下拉刷新
     */
    public void pullToRefresh() {
        if (isFromNet) {
            // Going back to page 1 and reapplying the mode re-enables load-more that an earlier
            // short page had switched off.
            index = 1;
            setPullListRefreshMode();
            getDataFromServer();
        }
    }

    public void downMore() {
        // The page advances before the request, so the fetch asks for the next page.
        index++;
        getDataFromServer();
    }

    /**
     * 设置下拉刷新的模式
     */
    public void setPullListRefreshMode() {
        // When both flags are false, the final branch still enables load-more.
        if (isPull && isDownMore) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
        } else if (isPull) {
            // 隐藏加载更多组建
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(false);
        } else {
            // 隐藏下拉刷新组建,但是可以上拉加载更多
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void initData() {
        initNormalData();
        // Fetches only when both flags are set. Otherwise whatever is already in modelList is
        // displayed.
        if (isFromNet && isFirstLoad) {
            getDataFromServer();
        } else {

            initDataView();
        }
    }

    public void initDataView() {
        if (modelList == null || modelList.size() == 0) {
            if (isShowNodata) {

            } else {

            }

        } else {
            // Only a non-empty list triggers a refresh of the adapter.
            adapter.notifyDataSetChanged();
        }
    }


    public void initNormalData() {
        targetClientMethod = setClientMethod();
        paramObject = setParamsObject();
        moudleName = setMoudleName();
    }

    /**
     * 重新设置参数,从第一页重新获取数据
     */
    public void refreshParam() {
        // Only the parameters are re-read. The module and method names stay as initNormalData set
        // them.
        paramObject = setParamsObject();
        index = 1;
        getDataFromServer();
    }

    /**
     * 条目点击回调
     */
    public abstract void itemClick(ViewGroup parent, View itemView, int position);

    @Override
    protected void findViewById() {

    }

    /**
     * 实例化adapter,不为null
     */
    public abstract BaseItemAdapter getAdapter();


    public void getDataFromServer() {

        Object[] params = null;
        // In paged mode the page number and size go first, as strings. For example, index 2,
        // pageSize 20 and paramObject {"a"} give ["2", "20", "a"]. paramObject must be an Object[]
        // or null.
        if (isFlush && isHaveFY) {
            int len = 0;
            if (paramObject != null) {
                len = ((Object[]) paramObject).length;
            }
            params = new Object[2 + len];
            params[0] = "" + index;
            params[1] = "" + pageSize;
            for (int i = 0; i < len; i++) {
                params[i + 2] = ((Object[]) paramObject)[i];
            }
        } else {
            // Without paging, paramObject is passed through unchanged, or params stays null.
            if (paramObject != null) {
                params = (Object[]) paramObject;
            }
        }
        Object obj = getReflectObj();
        // If the reflection lookup fails or returns something other than a JinJinModelBase, no
        // request is made and no callback runs.
        if (obj == null || !(obj instanceof JinJinModelBase)) {
            if (index > 1) {
                index--;
            }
            return;
        }
        JinJinModelBase jmb = (JinJinModelBase) obj;
        jmb.getDataWithReflect(targetClientMethod, params)
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNextStep(Object resu) {
                        List<Object> data = getDataList(resu);
                        // add() 方法加入数据
                        setData(data);

                        // 设置分页
                        if (isFlush) {
                            // A short page marks the end of the data. With pageSize 20, a page of
                            // 13 items disables load-more, while 20 items keeps it on. Null data
                            // takes the else branch.
                            if (data != null
                                    && data.size() < pageSize) {
                                refreshLayout.setEnableLoadmore(false);
                                mIsLoadMore = false;
                                refreshLayout.setEnableRefresh(true);
                            } else {
                                refreshLayout.setEnableLoadmore(true);
                                refreshLayout.setEnableRefresh(true);
                                mIsLoadMore = true;
                            }
                        }
                        // Subclass hook that runs before the list view is refreshed.
                        loadCompeted();
                        initDataView();

                        // 设置页面加载完成
                        if (isFlush) {
                            // Stops both the refresh and the load-more indicators, each with a
                            // 2000 ms delay.
                            refreshLayout.finishLoadmore(2000);
                            refreshLayout.finishRefresh(2000);
                        }
                        // setData may have replaced modelList on page 1, so the adapter is given
                        // the current reference before being notified.
                        adapter.setList(modelList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorStep(String resu) {
                        resu.toString();
                        // A failed request goes back to the last loaded page, stops the
                        // indicators and shows the error text as a toast.
                        if (index > 1) {
                            index--;
                        }
                        if (isFlush) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                        ToastUtil.showToast(getActivity(), resu);
                    }
                });
    }

    public void loadCompeted() {

    }

    /**
     * On page 1 the returned list itself becomes modelList, without a copy. Later pages append
     * item by item, so page 2 with 20 items grows the list by 20.
     */
    public void setData(List<Object> data) {
        if (index == 1) {
            modelList = data;
        } else {
            int len = data.size();
            for (int i = 0; i < len; i++) {
                modelList.add(data.get(i));
            }
        }
    }

    public int getNoDataResId() {
        return 0;
    }

    public String getNodataMessage() {
        return "";
    }

    public void nodataRetry() {

    }

    /**
     * Calls the public no-argument method named by moudleName on the JinJinModelSet singleton. Any
     * exception, such as a missing method or a null name, is printed and null is returned, which
     * makes getDataFromServer stop.
     */
    public Object getReflectObj() {
        String fcName = moudleName;
        Object obj = null;
        JinJinModelSet jm = JinJinModelSet.getInstance();
        Method method;
        try {
            method = jm.getClass().getMethod(fcName);
            Object obj1 = method.invoke(jm);
            obj = obj1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Name of the method passed to getDataWithReflect.
     */
    public abstract String setClientMethod();

    /**
     * Name of a public no-argument getter on JinJinModelSet that returns the JinJinModelBase to
     * query.
     */
    protected abstract String setMoudleName();

    /**
     * Turns the raw response into the page's list of items.
     */
    public abstract List<Object> getDataList(Object object);

    /**
     * Must return an Object[] or null, because getDataFromServer casts it to Object[].
     */
    public abstract Object setParamsObject();
}
