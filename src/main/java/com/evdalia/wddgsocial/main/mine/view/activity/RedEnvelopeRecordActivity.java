/*
 * Loads the current user's red-envelope receive log and shows it as a list, or as an empty view
 * with a retry link when nothing arrives. initActivity creates the controller and the shared mData
 * list. initView finds the views and turns off load-more. initListener wires clicks and
 * pull-to-refresh and builds the adapter over mData, so initActivity has to run before
 * initListener. initData, pull-to-refresh and the retry link all go through getData, whose
 * callback refills mData in place and lets showDataView choose which of the two views is visible.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
import com.evdalia.wddgsocial.main.mine.controller.MyRedEnvelopeController;
import com.evdalia.wddgsocial.main.mine.model.bean.RedEnvelopBean;
import com.evdalia.wddgsocial.main.mine.view.adapter.RedEnvelopeRecordAdapter;
import com.evdalia.wddgsocial.video.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeRecordActivity extends BaseActivity {

    private RecyclerView rv_content;
    private ImageView imageView;
    private TextView tv_action_bar_title;
    private MyRedEnvelopeController myRedEnvelopeController;
    /**
     * This is the same list instance the adapter holds; it is only cleared and refilled, never
     * reassigned after initActivity, so notifyDataSetChanged is enough to redraw.
     */
    private List<RedEnvelopBean> mData;
    /**
     * Holds only the bean parsed last in getData; every parsed element is kept in mData.
     */
    private RedEnvelopBean redEnvelopBean;
    private RedEnvelopeRecordAdapter redEnvelopeRecordAdapter;
    private SmartRefreshLayout mSrlRefreshLayout;
    private LinearLayout mLlEmpty2RefreshLayout;
    private TextView mTvEmpty2Refresh;

    @Override
    public void initData() {
        showLoading();
        getData();
    }

    /**
     * The request body is the empty JSON object, and the signature is computed from the params'
     * own timestamp and that same data string, so setData has to happen before setSign.
     */
    private void getData() {
        BaseParams params = BaseParams.createBasicParams();
        params.setData("{}");
        params.setUid(SpUtil.getLong("userId", 0));
        params.setToken(SpUtil.getString("userToken", ""));
        params.setSign(JinjinUtil.getSign(params.getTimeStamp(), params.getData()));
        myRedEnvelopeController.getDataList("https://api.example/api/JJ_RedEnvelope/UserRedReceiveLog", JsonUtil.toJson(params), new NetworkCallback() {
            @Override
            public void onFail(String errMsg) {
                // A failure leaves mData and the adapter as they were and only swaps to the empty
                // view.
                closeLoading();
                showDataView(false);
            }

            @Override
            public void onSuccess(String data) {
                closeLoading();
                // Cleared before parsing so a refresh replaces the old rows instead of appending
                // to them.
                mData.clear();
                if (!TextUtils.isEmpty(data)) {
                    JsonArray data1 = JsonUtil.toJsonArray(data);
                    if (null != data1) {
                        // Each array element is turned back into a JSON string and parsed into its
                        // own bean, so a response holding three objects yields three rows.
                        for (Object o : data1) {
                            redEnvelopBean = JsonUtil.fromJson(o.toString(), RedEnvelopBean.class);
                            mData.add(redEnvelopBean);
                        }
                        if (null != mData && mData.size() > 0) {
                            showDataView(true);
                        } else {
                            showDataView(false);
                        }
                    } else {
                        showDataView(false);
                    }
                } else {
                    showDataView(false);
                }
                // Runs after every success branch, including an empty or unparsable response, so a
                // cleared list is also reflected on screen.
                redEnvelopeRecordAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A true hasData shows the refresh layout and hides the empty view, and false does the
     * reverse, so one of the two is visible at a time. The pending refresh is finished with a 500
     * ms delay either way, and each visibility change is also passed to VdsAgent.
     */
    private void showDataView(boolean hasData) {
        mSrlRefreshLayout.finishRefresh(500);
        int refreshVisibility = hasData ? View.VISIBLE : View.GONE;
        mSrlRefreshLayout.setVisibility(refreshVisibility);
        VdsAgent.onSetViewVisibility((View) mSrlRefreshLayout, refreshVisibility);
        int emptyVisibility = hasData ? View.GONE : View.VISIBLE;
        mLlEmpty2RefreshLayout.setVisibility(emptyVisibility);
        VdsAgent.onSetViewVisibility((View) mLlEmpty2RefreshLayout, emptyVisibility);
    }

    @Override
    protected void initListener() {
        imageView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            finish();
        });

        mTvEmpty2Refresh.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            // The retry link calls initTimeStamp before getData, while pull-to-refresh calls
            // getData directly.
            initTimeStamp();
            getData();
        });

        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // The null check keeps repeated calls from building a second adapter; the adapter binds to
        // mData, which initActivity must already have created.
        if (redEnvelopeRecordAdapter == null) {
            redEnvelopeRecordAdapter = new RedEnvelopeRecordAdapter(mActivity, mData);
            rv_content.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mActivity));
            rv_content.setAdapter(redEnvelopeRecordAdapter);
        }
    }

    @Override
    public void initView() {
        rv_content = findViewById(R.id.rv_content);
        imageView = findViewById(R.id.iv_action_bar);
        tv_action_bar_title = findViewById(R.id.tv_action_bar_title);
        tv_action_bar_title.setText("红包记录");
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mLlEmpty2RefreshLayout = findViewById(R.id.ll_empty_2_refresh_layout);
        mTvEmpty2Refresh = findViewById(R.id.tv_empty_2_refresh);

        mSrlRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        myRedEnvelopeController = new MyRedEnvelopeController(this);
        mData=new ArrayList<>();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_red_envelop_record;
    }
}
