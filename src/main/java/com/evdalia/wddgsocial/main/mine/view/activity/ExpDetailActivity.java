/*
 * Shows the current user's experience-point records as a paged list, with pull-to-refresh,
 * load-more, and an empty view whose button retries. Every load goes through loadData with a type
 * code: 0 for the first load, 1 for refresh, 2 for load-more, 3 for retry. preLoadData prepares
 * the list and the page index for that type. The network callback then hands the result to
 * onLoadDataSuccess or onLoadDataFail, which finish the matching UI state. mExpDetailParams holds
 * the paging offset, and every request reads it.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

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
import com.evdalia.wddgsocial.main.mine.controller.ExpDetailController;
import com.evdalia.wddgsocial.main.mine.model.bean.ExpDetailBean;
import com.evdalia.wddgsocial.main.mine.model.navigator.ExpDetailNavi;
import com.evdalia.wddgsocial.main.mine.model.params.ExpDetailParams;
import com.evdalia.wddgsocial.main.mine.view.adapter.ExpDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 经验值明细界面
 */
public class ExpDetailActivity extends BaseActivity {

	private ImageView mIvActionbar;
	private TextView mTvActionbarTitle;
	private SmartRefreshLayout mSrlRefreshLayout;
	private RecyclerView mRvContent;
	private LinearLayout mLlEmpty2RefreshLayout;
	private TextView mTvEmpty2Refresh;

	private ExpDetailAdapter mExpDetailAdapter;

	private ExpDetailController mExpDetailController;
	private ExpDetailNavi mExpDetailNavi;
	private ExpDetailParams mExpDetailParams;
	/**
	 * Holds the records gathered across pages. Its size is the start index for the next load-more
	 * request.
	 */
	private List<ExpDetailBean.RecordListBean> mRecordList;


	@Override
	public int getLayout() {
		return R.layout.activity_exp_detail;
	}

	@Override
	protected void initListener() {
		mIvActionbar.setOnClickListener(view -> {
			VdsAgent.lambdaOnClick(view);
			if (JinjinUtil.isFastDoubleClick()) {
				return;
			}
			finish();
		});

		mTvActionbarTitle.setText(R.string.exp_detail);

		mTvEmpty2Refresh.setOnClickListener(view -> {
			VdsAgent.lambdaOnClick(view);
			if (JinjinUtil.isFastDoubleClick()) {
				return;
			}
			// Retry takes the same path as the first load: the list is cleared, the index goes
			// back to 0, and the full-screen loading indicator is shown.
			loadData(3);
		});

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

		// The adapter is built on mRecordList, so this needs initActivity to have created that
		// list first. The else branch only redraws an adapter that already exists.
		if (mExpDetailAdapter == null) {
			mExpDetailAdapter = new ExpDetailAdapter(this, mRecordList);
			mRvContent.setLayoutManager(new LinearLayoutManager(this));
			mRvContent.setAdapter(mExpDetailAdapter);
		} else {
			mExpDetailAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean refreshData() {
		return false;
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
	public void initData() {
		loadData(0);
	}

	@Override
	public void initActivity() {
		Intent startIntent = getIntent();
		if (startIntent != null) {
			mExpDetailNavi = (ExpDetailNavi) startIntent.getSerializableExtra("keyNavigator");
		}

		mExpDetailController = new ExpDetailController(this);
		mExpDetailParams = new ExpDetailParams();
		// If no user id is stored, 0 is used. This request sends the id inside the data payload
		// and sets no uid or token on the envelope.
		mExpDetailParams.setUserId(SpUtil.getLong("userId", 0L));
		mExpDetailParams.setRecordIndex(0);
		mExpDetailParams.setRecordSize(LIST_DATA_SIZE);

		mRecordList = new ArrayList<>();
	}

	/**
	 * Runs one paged request for the given type code. The callback passes that same code on, so
	 * success and failure can end the right UI state.
	 */
	private void loadData(int loadDataType) {
		preLoadData(loadDataType);

		String strParams = JsonUtil.toJson(mExpDetailParams);
		BaseParams baseParams = BaseParams.createBasicParams();
		baseParams.setData(strParams);
		// The sign is made from the timestamp and the exact data string set just above.
		// mExpDetailParams must not change between serialising and signing.
		baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), strParams));
		mExpDetailController.loadExpDetailData("https://app.example/api/JJ_User/GetUserExpDetailList", JsonUtil.toJson(baseParams), new NetworkCallback() {
			@Override
			public void onFail(String failResult) {
				onLoadDataFail(loadDataType);
			}

			@Override
			public void onSuccess(String successResult) {
				ExpDetailBean expDetailBean = JsonUtil.fromJson(successResult, ExpDetailBean.class);
				if (expDetailBean == null) {
					onLoadDataFail(loadDataType);
					return;
				}

				List<ExpDetailBean.RecordListBean> recordList = expDetailBean.getRecordList();
				// An unparsable response and an empty page are both treated as failure. For
				// load-more this ends in the no-more-data toast; for the other types it shows the
				// empty view.
				if (recordList == null || recordList.size() <= 0) {
					onLoadDataFail(loadDataType);
					return;
				}

				onLoadDataSuccess(loadDataType, recordList);
			}
		});
	}

	private void onLoadDataSuccess(int loadDataType, List<ExpDetailBean.RecordListBean> recordList) {
		switch (loadDataType) {
		case 0:
		case 3:
			showDataView(true);
			mRecordList.addAll(recordList);
			mExpDetailAdapter.notifyDataSetChanged();

			closeLoading();
			break;
		case 1:
			mRecordList.addAll(recordList);
			mExpDetailAdapter.notifyDataSetChanged();

			// preLoadData already cleared the list, so this fills it again. The header closes 1200
			// ms later.
			mSrlRefreshLayout.finishRefresh(1200);
			break;
		case 2:
			mRecordList.addAll(recordList);
			mExpDetailAdapter.notifyDataSetChanged();

			mSrlRefreshLayout.finishLoadMore(1200);
			break;
		default:
			break;
		}
	}

	private void onLoadDataFail(int loadDataType) {
		switch (loadDataType) {
		case 0:
		case 3:
			// The index goes back to 0, so the next attempt asks for the first page again.
			mExpDetailParams.setRecordIndex(0);

			closeLoading();
			showDataView(false);
			break;
		case 1:
			mExpDetailParams.setRecordIndex(0);

			showDataView(false);
			// The list was cleared before the request, so the empty view takes the list's place
			// and the refresh ends marked as failed.
			mSrlRefreshLayout.finishRefresh(false);
			break;
		case 2:
			// The index goes back to the number of records held. With 40 records, the next
			// load-more again asks from index 40.
			mExpDetailParams.setRecordIndex(mRecordList.size());

			mSrlRefreshLayout.finishLoadMore(1200);
			ToastUtil.shortShow(R.string.no_more_data);
			break;
		default:
			break;
		}
	}

	private void preLoadData(int loadDataType) {
		switch (loadDataType) {
		case 0:
		case 3:
			// The first load and retry throw away the records held and start from index 0 under a
			// loading dialog.
			mRecordList.clear();
			mExpDetailParams.setRecordIndex(0);

			showLoading();
			break;
		case 1:
			mRecordList.clear();
			// Refresh clears the list on screen at once, because the header already shows progress
			// and no loading dialog opens.
			mExpDetailAdapter.notifyDataSetChanged();
			mExpDetailParams.setRecordIndex(0);
			break;
		case 2:
			// Load-more keeps the records held and continues from their count. After pages of 20
			// and 20, the request starts at index 40.
			mExpDetailParams.setRecordIndex(mRecordList.size());
			break;
		default:
			break;
		}
	}

	/**
	 * Exactly one of the list and the empty view is visible at a time. Each change is also passed
	 * to VdsAgent.
	 */
	private void showDataView(boolean show) {
		int refreshVisibility = show ? View.VISIBLE : View.GONE;
		mSrlRefreshLayout.setVisibility(refreshVisibility);
		VdsAgent.onSetViewVisibility(mSrlRefreshLayout, refreshVisibility);
		int emptyVisibility = show ? View.GONE : View.VISIBLE;
		mLlEmpty2RefreshLayout.setVisibility(emptyVisibility);
		VdsAgent.onSetViewVisibility(mLlEmpty2RefreshLayout, emptyVisibility);
	}
}
