/*
 * Shows a list in a RecyclerView and fills it from a model object found by reflection, with
 * optional pull-to-refresh and load-more. initNormalData asks the subclass for a client method
 * name, a parameter array and a module name. getDataFromServer uses the module name to fetch a
 * model from JinJinModelSet and calls that method with the arguments. Each response is merged into
 * modelList and handed to the adapter. The page number index is shared state: pull-to-refresh and
 * refreshParam reset it to 1, load-more increments it, and a failed request rolls it back.
 * initView must run before initData, because the response handling uses the adapter, list and
 * refresh layout that initView creates.
 */
package com.evdalia.baselib.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evdalia.baselib.R;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.mutimodel.JinJinModelBase;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListWithTimeFragment extends BaseNewFragment {

    //是否还有更多数据可以加载
    public boolean mIsLoadMore;

    /**
     * Only when this and isFromNet are true does initData request the server; otherwise it just
     * redraws from modelList.
     */
    public boolean isFirstLoad = false;// 是否是第一次加载

    /**
     * Chooses both the layout and the view ids, so it must hold its final value before getViewId
     * and initView run. It also gates the paging arguments and every refreshLayout call.
     */
    public boolean isFlush = false;//false不带刷新功能，true带刷新功能

    /**
     * Paging arguments are prepended only when this and isFlush are both true.
     */
    public boolean isHaveFY = true;//是否有分页，默认有

    /**
     * When false, pullToRefresh does nothing; downMore and refreshParam do not check it.
     */
    public boolean isFromNet = true;

    /**
     * Read with isDownMore by setPullListRefreshMode. When this is false, load-more is enabled
     * whatever isDownMore says.
     */
    public boolean isPull = true;// 刷新模式(是否下拉)

    public boolean isDownMore = true;//上拉加载更多

    public boolean haslistScrooler = false;// 判断界面滑动

    public RecyclerView listView;
    public SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as the first paging argument; setData replaces the list only when
     * it equals 1.
     */
    public Integer index = new Integer(1);
    public BaseItemAdapter adapter;
    /**
     * Replaced by the returned list on page 1 and appended to on later pages; the adapter receives
     * this reference after each response.
     */
    public List<Object> modelList;


    //增加后台模型列表等支持
    private String targetClientMethod;//反射的客户端方法名称
    /**
     * When non-null it is cast to Object[], so subclasses must return an array from
     * setParamsObject.
     */
    private Object paramObject;
    /**
     * Name of a public no-argument method on JinJinModelSet that getReflectObj invokes to get the
     * model.
     */
    private String moudleName;

    /**
     * A response with fewer items than this ends load-more, so it must match the page size the
     * server uses.
     */
    public Integer pageSize = new Integer(20);

    public TextView tvEmpty;

    /**
     * Cursor taken from the last PageBean and sent as the third paging argument. It starts empty
     * and is not reset on pull-to-refresh or refreshParam.
     */
    public String time = "";

    /**
     * 没有数据是显示没有数据view
     */
    public boolean isShowNodata = true;

    public boolean isInitLoading = true;

    /**
     * Picks the refresh layout when isFlush is set, which is why isFlush must be fixed before this
     * is read.
     */
    protected int getViewId() {
        if (isFlush) {
            return R.layout.base_layout_refresh;
        } else
            return R.layout.base_layout;
    }


    @Override
    protected void initView() {
        // Starts empty so initDataView and setData have a list before the first response arrives.
        modelList = new ArrayList<>();
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        if (isFlush) {
            // 列表下拉刷新控件
            listView = (RecyclerView) findViewById(R.id.refresh_list);
            refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            listView.setLayoutManager(linearLayoutManager);
        } else {
            listView = (RecyclerView) findViewById(R.id.normal_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            listView.setLayoutManager(linearLayoutManager);
        }


        if (isFlush) {
            refreshLayout.setEnableScrollContentWhenLoaded(false);//是否在加载完成时滚动列表显示新的内容
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    pullToRefresh();
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    downMore();// 加载更多
                }
            });
            // Applies the isPull and isDownMore choice before any data has loaded.
            setPullListRefreshMode();
        }
        // The subclass supplies the adapter, and item clicks are forwarded to the abstract
        // itemClick.
        adapter = getAdapter();
        adapter.setOnRVItemClickListener(new BaseOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                itemClick(parent, itemView, position);
            }
        });
        listView.setAdapter(adapter);
    }


    /**
     * 点击下拉更新列表数据
     */
    public void pullToRefresh() {
        if (isFromNet) {
            // Resetting to 1 makes setData replace the list instead of appending.
            // setPullListRefreshMode re-enables load-more in case a short last page turned it off.
            index = 1;// 下拉刷新时，清空数据，重新拉取数据
            setPullListRefreshMode();
            getDataFromServer();
        }
    }

    /**
     * 点击上拉加载更多列表数据
     */
    public void downMore() {
        // index is bumped before the request and is rolled back if it fails, so a failed
        // load-more asks for the same page on the next try.
        index++;
        getDataFromServer();
    }

    /**
     * Both flags true enables refresh and load-more. Only isPull enables refresh alone. Otherwise
     * only load-more is enabled.
     */
    public void setPullListRefreshMode() {
        if (isPull && isDownMore) {
            refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
            refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        } else if (isPull) {
            refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
            refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        } else {
            refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
            refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        }
    }


    @Override
    public void initData() {
        initNormalData();
        // initNormalData runs first so the method, parameters and module name are set before any
        // request.
        if (isFromNet && isFirstLoad) {
            getDataFromServer();
        } else {
            initDataView();
        }

    }


    /**
     * Tells the adapter to redraw only when modelList holds items.
     */
    public void initDataView() {
        if (modelList == null || modelList.size() == 0) {
            if (isShowNodata) {
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void initNormalData() {
        targetClientMethod = setClientMethod();
        paramObject = setParamsObject();
        moudleName = setMoudleName();
    }

    /**
     * 需要使用刷新参数的方法-回调调整到这里
     */
    public void refreshParam() {
        // Re-reads the subclass parameters and restarts from page 1, so filter changes replace the
        // list.
        paramObject = setParamsObject();
        index = 1;
        getDataFromServer();
    }


    @Override
    protected void findViewById() {

    }


    /**
     * Builds the argument array. Example with paging on: index 3, pageSize 20, time "t" and
     * parameters {a, b} give {"3", "20", "t", a, b}. Without paging the parameter array is passed
     * as is, or null.
     */
    public void getDataFromServer() {
        Object[] paramter = null;
        if (isFlush && isHaveFY) {
            int paramLength = 0;
            if (paramObject != null) {
                paramLength = ((Object[]) paramObject).length;
            }

            // 分页参数在前：页码、每页条数、时间
            paramter = new Object[paramLength + 3];
            paramter[0] = "" + index;
            paramter[1] = "" + pageSize;
            paramter[2] = time;
            for (int i = 0; i < paramLength; i++) {
                paramter[i + 3] = ((Object[]) paramObject)[i];
            }
        } else if (paramObject != null) {
            paramter = (Object[]) paramObject;
        }

        // If reflection fails, obj is null and no request is made, so neither callback runs and
        // the refresh layout is not finished.
        Object obj = getReflectObj();
        if (obj != null && obj instanceof JinJinModelBase) {
            JinJinModelBase jinjinBase = (JinJinModelBase) obj;
            jinjinBase.getDataWithReflect(targetClientMethod, paramter).subscribe(new BaseSubscriber<Object>() {
                @Override
                public void onNextStep(Object data) {
                    if (data instanceof PageBean) {PageBean pageBean = (PageBean) data;
                        // The cursor is stored before getDataList runs, so the next request sends
                        // the newest time.
                        time = pageBean.getTime();
                    }
                    List<Object> tmpModelList = getDataList(data);
                    //数据为空--
                    if (tmpModelList.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                    setData(tmpModelList);

                    if (isFlush) {
                        // Example with pageSize 20: 12 items disables load-more and clears
                        // mIsLoadMore; 20 items restores the configured refresh mode.
                        if (tmpModelList != null && tmpModelList.size() < pageSize) {
                            // 已经加载全部数据
                            refreshLayout.setEnableLoadmore(false);
                            mIsLoadMore = false;
                            refreshLayout.setEnableRefresh(isPull);// 要在initDataView之前设置
                        } else {
                            // 还有数据可以加载
                            // 要在initDataView之前设置
                            setPullListRefreshMode();
                            mIsLoadMore = true;
                        }
                    }
                    loadCompeted();
                    initDataView();
                    if (isFlush) {
                        // Both finishes are called with a 2000 ms delay, whichever gesture started
                        // the load.
                        refreshLayout.finishLoadmore(2000);
                        refreshLayout.finishRefresh(2000);
                    }
                    adapter.setList(modelList);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onErrorStep(String errorMsg) {
                    errorMsg.toString();
                    // Page 1 is never rolled back. A later page goes back one, so the next
                    // load-more asks for the same page again.
                    if (index > 1) {
                        index--;
                    }
                    if (isFlush) {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }
                    ToastUtil.showToast(getActivity(), errorMsg);
                }
            });
        }

    }


    /**
     * 子类可以重写一些操作
     */
    public void loadCompeted(){

    }

    /**
     * On page 1 modelList becomes the very list the subclass returned, so later pages append into
     * that list.
     */
    public void setData(List<Object> tmpList) {
        if (index == 1) {//第一页-直接赋值
            modelList = tmpList;
        } else {//其他-合并
            int tmpListLength = tmpList.size();
            for (int i = 0; i < tmpListLength; i++) {
                modelList.add(tmpList.get(i));
            }
        }
    }

    /**
     * Default resource id 0 and, below, an empty message; subclasses override both.
     */
    public int getNoDataResId() {
        return 0;
    }

    public String getNodataMessage() {
        return "";
    }

    /**
     * 此方法是让外部继承使用
     */
    public abstract BaseItemAdapter getAdapter();

    /**
     * Must return a non-null list, because the response handler calls size() on it first.
     */
    public abstract List<Object> getDataList(Object mData);

    /**
     * 反射调用的客户端方法名称
     */
    public abstract String setClientMethod();

    protected abstract String setMoudleName();

    /**
     * setParamsObject告知请求参数列表
     * 使用场景1。无需设置setParamsObject--回调使用refreshParam
     */
    public abstract Object setParamsObject();


    /**
     * item 点击事件，具体实现由子类实现
     */
    public abstract void itemClick(ViewGroup parent, View itemView, int position);

    public void nodataRetry() {

    }

    /**
     * 获取反射-需要调整调用对象-在此
     * 添加反射modelList的实例化方法
     */
    public Object getReflectObj() {
        // Invokes the public no-argument method named by moudleName on the JinJinModelSet
        // singleton. Any exception, such as a missing method or a null name, is printed and yields
        // null.
        Object object;
        JinJinModelSet set = JinJinModelSet.getInstance();
        try {
            Method method = set.getClass().getMethod(
                    moudleName);
            object = method.invoke(set);
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }


}
