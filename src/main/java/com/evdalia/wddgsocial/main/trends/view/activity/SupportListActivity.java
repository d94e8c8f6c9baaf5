/*
 * Shows a paged list of the users who liked one trend item, with pull-down refresh, pull-up paging
 * and a retry view for when nothing loads. initActivity reads a serialized navigator from the
 * intent and builds the request params from the stored user id, a zero offset, the page size and
 * the navigator's trend id. Every load runs through loadData with a refresh type: preLoadData
 * resets the offset and list, the request is signed and sent through the controller, and
 * onLoadDataSuccess or onLoadDataFail finishes the matching spinner or view. One list is shared
 * with the adapter, so it is changed in place and the adapter is notified after each change.
 */
package com.evdalia.wddgsocial.main.trends.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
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
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.trends.controller.SupportListController;
import com.evdalia.wddgsocial.main.trends.model.bean.SupportListBean;
import com.evdalia.wddgsocial.main.trends.model.navigator.SupportListNavi;
import com.evdalia.wddgsocial.main.trends.model.params.SupportListParams;
import com.evdalia.wddgsocial.main.trends.view.adapter.SupportListAdapter;

import java.util.ArrayList;
import java.util.List;

// 获赞列表
public class SupportListActivity extends BaseActivity {

    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvContent;
    private LinearLayout mLlEmpty2RefreshLayout;
    private TextView mTvEmpty2Refresh;

    private SupportListNavi mSupportListNavi;
    private SupportListParams mSupportListParams;
    private SupportListController mSupportListController;

    private List<SupportListBean.ResultListBean> mSupportList;
    private SupportListAdapter mSupportListAdapter;

    // 0: first load, 1: pull refresh, 2: load more, 3: retry from empty view
    @Override
    public void initData() {
        // A screen ended for a missing navigator has nothing to load.
        if (mSupportListNavi == null) {
            return;
        }
        loadData(0);
    }

    @Override
    protected void initListener() {
        // The back icon closes the screen, except when the tap comes too soon after the previous
        // one.
        mIvActionbar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            finish();
        });

        mTvActionbarTitle.setText(R.string.support_list);

        // The retry text on the empty view reloads as type 3, which resets the list and offset
        // just as the first load does.
        mTvEmpty2Refresh.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            loadData(3);
        });

        // Pull-down runs type 1 and starts again from offset 0; pull-up runs type 2 and asks for
        // the page after the rows already held.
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

        // The adapter is built once over mSupportList; a later call only redraws it.
        if (mSupportListAdapter == null) {
            mSupportListAdapter = new SupportListAdapter(this, mSupportList);
            mSupportListAdapter.setOnItemClickListener(this::itemClick);
            mRvContent.setLayoutManager(new LinearLayoutManager(this));
            mRvContent.setAdapter(mSupportListAdapter);
        } else {
            mSupportListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvContent = findViewById(R.id.rv_content);
        mLlEmpty2RefreshLayout = findViewById(R.id.ll_empty_2_refresh_layout);
        mTvEmpty2Refresh = findViewById(R.id.tv_empty_2_refresh);
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            mSupportListNavi = (SupportListNavi) intent.getSerializableExtra("keyNavigator");
        }
        // A missing navigator ends the screen, and the method returns at once so the lines below
        // do not call getTrendsId() on it.
        if (mSupportListNavi == null) {
            finish();
            return;
        }

        mSupportListController = new SupportListController(this);

        mSupportListParams = new SupportListParams();
        // The stored user id is a long, defaulting to 0, and is narrowed to int for the request.
        mSupportListParams.setUserId((int) SpUtil.getLong("userId", 0L));
        mSupportListParams.setRecordIndex(0);
        // LIST_DATA_SIZE comes from the base class and sets how many rows one request asks for.
        mSupportListParams.setRecordSize(LIST_DATA_SIZE);
        mSupportListParams.setDyId(mSupportListNavi.getTrendsId());

        mSupportList = new ArrayList<>();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_support_list;
    }

    private void itemClick(int position) {
        // 去他的の个人信息
        UserProfileActivity.start(this, mSupportList.get(position).getNeteaseId());
    }

    private void loadData(int refreshType) {
        // This has to run before the params are serialized on the next line, because it sets the
        // record offset that the request carries.
        preLoadData(refreshType);

        String algorithm = JsonUtil.toJson(mSupportListParams);

        // The signature is computed over the request timestamp and the serialized params, so both
        // must be set before it is built.
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setData(algorithm);
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), algorithm);
        baseParams.setSign(sign);

        // The callbacks keep the refreshType of this call, so each response is finished in the
        // same mode it was sent in.
        mSupportListController.loadSupportListData("http://api.example/api/JJ_DynamicInfo/GetDynamicLikeList", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                SupportListBean supportListBean = JsonUtil.fromJson(response, SupportListBean.class);
                if (supportListBean == null) {
                    onLoadDataFail(refreshType);
                } else {
                    List<SupportListBean.ResultListBean> resultList = supportListBean.getResultList();
                    // An empty page is handled like a failure: the first load shows the empty
                    // view, and paging shows the "no more data" toast.
                    if (resultList != null && resultList.size() > 0) {
                        onLoadDataSuccess(refreshType, resultList);
                    } else {
                        onLoadDataFail(refreshType);
                    }
                }
            }

            @Override
            public void onFail(String response) {
                onLoadDataFail(refreshType);
            }
        });
    }

    private void onLoadDataSuccess(int refreshType, List<SupportListBean.ResultListBean> resultList) {
        // preLoadData has already cleared the list for types 0, 1 and 3, so addAll leaves just
        // this page on screen; for type 2 it appends to the rows already shown.
        switch (refreshType) {
            case 0:
            case 3:
                showDataView(true);
                mSupportList.addAll(resultList);
                mSupportListAdapter.notifyDataSetChanged();
                closeLoading();
                break;
            case 1:
                mSupportList.addAll(resultList);
                mSupportListAdapter.notifyDataSetChanged();
                // The spinner is closed after a 1200 ms delay.
                mSrlRefreshLayout.finishRefresh(1200);
                break;
            case 2:
                mSupportList.addAll(resultList);
                mSupportListAdapter.notifyDataSetChanged();
                mSrlRefreshLayout.finishLoadMore(1200);
                break;
            default:
                break;
        }
    }

    private void onLoadDataFail(int refreshType) {
        // On failure the offset is set back to a valid value, so the next pull asks from the right
        // place.
        switch (refreshType) {
            case 0:
            case 3:
                mSupportListParams.setRecordIndex(0);
                closeLoading();
                showDataView(false);
                break;
            case 1:
                mSupportListParams.setRecordIndex(0);
                showDataView(false);
                // The refresh spinner is closed and marked as failed, and the list area is
                // replaced by the empty view.
                mSrlRefreshLayout.finishRefresh(false);
                break;
            case 2:
                // The offset stays equal to the rows already held, so the next pull-up asks for
                // the same page again; for example, with 20 rows loaded it stays 20.
                mSupportListParams.setRecordIndex(mSupportList.size());
                mSrlRefreshLayout.finishLoadMore(1200);
                ToastUtil.shortShow(R.string.no_more_data);
                break;
            default:
                break;
        }
    }

    private void preLoadData(int refreshType) {
        switch (refreshType) {
            // Types 0 and 3 clear the list without notifying the adapter, and the loading overlay
            // covers the screen until a reply arrives.
            case 0:
            case 3:
                mSupportList.clear();
                mSupportListParams.setRecordIndex(0);
                showLoading();
                break;
            case 1:
                mSupportList.clear();
                // A pull refresh clears the rows on screen at once, so the adapter never draws
                // positions that no longer exist.
                mSupportListAdapter.notifyDataSetChanged();
                mSupportListParams.setRecordIndex(0);
                break;
            case 2:
                // Paging asks from the current row count; for example, with 20 rows held the next
                // request starts at index 20.
                mSupportListParams.setRecordIndex(mSupportList.size());
                break;
            default:
                break;
        }
    }

    /**
     * Shows either the list or the empty view, never both, and reports each visibility change to
     * VdsAgent.
     */
    private void showDataView(boolean isSuccess) {
        int refreshVisibility = isSuccess ? View.VISIBLE : View.GONE;
        mSrlRefreshLayout.setVisibility(refreshVisibility);
        VdsAgent.onSetViewVisibility((View) mSrlRefreshLayout, refreshVisibility);
        int emptyVisibility = isSuccess ? View.GONE : View.VISIBLE;
        mLlEmpty2RefreshLayout.setVisibility(emptyVisibility);
        VdsAgent.onSetViewVisibility((View) mLlEmpty2RefreshLayout, emptyVisibility);
    }

}
