/*
 * Collects a report on an item, made of a required reason from a server list and optional images,
 * and then submits it. initData fetches the reasons for the report's kind, and tapping a reason
 * makes it the single selection. preSubmit finds the selected reason. If images were picked, it
 * gets an upload token, and uploadImage sends the images one at a time into mUrlList. realSubmit
 * then posts the report and hands the caller's position back as the result.
 */
package com.evdalia.wddgsocial.main.trends.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkAddress;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.FileUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.params.GetQiniuTokenParams;
import com.evdalia.wddgsocial.main.trends.controller.ReportController;
import com.evdalia.wddgsocial.main.trends.model.bean.ReportModel;
import com.evdalia.wddgsocial.main.trends.model.bean.ResponseReportBean;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlList;
import com.evdalia.wddgsocial.main.trends.model.params.PublicConfigParams;
import com.evdalia.wddgsocial.main.trends.model.params.PublicSubmitParams;
import com.evdalia.wddgsocial.main.trends.view.adapter.PublishTrendsImageAdapter;
import com.evdalia.wddgsocial.main.trends.view.adapter.ReportAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 举报/投诉: the reasons for the report's kind come from the public config; one is picked, optional images are
 * uploaded with a Qiniu token, and the report goes to UserRelationAct. The caller gets its "position" back.
 */
public class ReportActivity extends BaseActivity {

    /**
     * Passed in as the "bean" extra and required, since initData and realSubmit both read it.
     */
    private ReportModel mReportModel;
    private ReportController mReportController;
    private final List<ResponseReportBean> mReasonList = new ArrayList<>();
    private ReportAdapter mReportAdapter;
    // 图片, a trailing null is the "add" cell
    private final List<Uri> mImageList = new ArrayList<>();
    /**
     * Paths aligned by index with the non-null entries of mImageList; these files are the ones
     * uploaded.
     */
    private final List<String> mImagePathList = new ArrayList<>();
    private PublishTrendsImageAdapter mImageAdapter;
    /**
     * Uploaded image addresses in pick order; the list's size also marks the next image to upload.
     */
    private final List<UrlList> mUrlList = new ArrayList<>();

    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private TextView mTvActionbarTextMenu;
    private RecyclerView mRvReason;
    private GridView mGvImage;

    @Override
    public int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        mReportModel = (ReportModel) getIntent().getSerializableExtra("bean");
        mReportController = new ReportController(this);
        // The grid starts with only the add cell.
        mImageList.add(null);
    }

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        mTvActionbarTextMenu = findViewById(R.id.tv_action_bar_text_menu);
        mRvReason = findViewById(R.id.rv_report_reason);
        mGvImage = findViewById(R.id.gv_report_image);
        String title = getIntent().getStringExtra("title");
        // Falls back to the default report title when the caller sends no title or an empty one.
        mTvActionbarTitle.setText(TextUtils.isEmpty(title) ? "举报" : title);
        mTvActionbarTextMenu.setText(R.string.submit);
        mReportAdapter = new ReportAdapter(this, mReasonList);
        mRvReason.setLayoutManager(new LinearLayoutManager(this));
        mRvReason.setAdapter(mReportAdapter);
        mImageAdapter = new PublishTrendsImageAdapter(this, mImageList);
        mGvImage.setAdapter(mImageAdapter);
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(v -> finish());
        mTvActionbarTextMenu.setOnClickListener(v -> {
            // Guards against a double tap sending the report twice.
            if (!JinjinUtil.isFastDoubleClick()) preSubmit();
        });
        mReportAdapter.setOnClickListener(new ReportAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // 单选
                for (int i = 0; i < mReasonList.size(); i++) mReasonList.get(i).setSelect(i == position);
                // Redraws every row, since the previous choice may be anywhere in the list.
                mReportAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        });
        mImageAdapter.setOnItemClickListener(new PublishTrendsImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the add cell reacts; tapping a picked image does nothing here.
                if (mImageList.get(position) == null) {
                    // Any app that offers images can answer; onActivityResult checks request code
                    // 1.
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                }
            }

            @Override
            public void onItemDelete(int position) {
                // Removing at the same index from both lists keeps them aligned.
                mImageList.remove(position);
                mImagePathList.remove(position);
                // Puts the add cell back if the list no longer ends with one.
                if (mImageList.get(mImageList.size() - 1) != null) mImageList.add(null);
                mImageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 举报理由: the config category is the report kind's key (ReportModel.getTypeStr).
     */
    @Override
    public void initData() {
        PublicConfigParams configParams = new PublicConfigParams();
        // Each report kind has its own set of reasons.
        configParams.setCategory(mReportModel.getTypeStr());
        mReportController.getReportTypes(NetworkAddress.URL_PUBLIC_CONFIG_LIST, BaseParams.createSignedJson(JsonUtil.toJson(configParams)), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                JsonArray jsonArray = JsonUtil.toJsonArray(data);
                // A null array from the parser leaves the reason list empty, so no submit can pass
                // the reason check.
                if (jsonArray == null) return;
                for (JsonElement element : jsonArray) {
                    mReasonList.add(JsonUtil.fromJson(element.toString(), ResponseReportBean.class));
                }
                mReportAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                ToastUtil.shortShow(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other codes, cancels and replies without a Uri; each pick adds one image.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The picked content is copied into a file under the trends folder, and that file's path
        // is what gets uploaded.
        String path = FileUtil.getPathFromInputStreamUri(this, data.getData(), FileUtil.getTrendsFile());
        if (path == null) return;
        // The adapter drops the "add" cell once 3 images are picked.
        mImageList.add(mImagePathList.size(), data.getData());
        // Kept at the same index as the Uri just inserted before the add cell.
        mImagePathList.add(path);
        mImageAdapter.notifyDataSetChanged();
    }

    private void preSubmit() {
        ResponseReportBean reason = null;
        // The last selected reason wins; the single-selection tap handler keeps at most one
        // marked.
        for (ResponseReportBean bean : mReasonList) if (bean.isSelect()) reason = bean;
        if (reason == null) {
            ToastUtil.shortShow("请选择举报原因");
            return;
        }
        showLoading();
        // Cleared so that a retry after a failed upload starts from the first image.
        mUrlList.clear();
        // With no images the report is submitted straight away, without a token.
        if (mImagePathList.isEmpty()) {
            realSubmit(reason);
            return;
        }
        // An effectively final copy for the callback, since reason is reassigned in the loop.
        ResponseReportBean finalReason = reason;
        NetworkHelper.getInstance().postAsync(NetworkAddress.URL_GET_QINIU_TOKEN, BaseParams.createSignedJson(JsonUtil.toJson(new GetQiniuTokenParams(1))), new NetworkCallback() {
            @Override
            public void onSuccess(String token) {
                // The reply is parsed as a JSON string to get the token.
                uploadImage(JsonUtil.fromJson(token, String.class), finalReason);
            }

            @Override
            public void onFail(String error) {
                closeLoading();
                ToastUtil.shortShow(error);
            }
        });
    }

    /**
     * Uploads the picked images one after another, then submits.
     */
    private void uploadImage(String token, ResponseReportBean reason) {
        // Done when every path has an address; e.g. two images take three calls, and the third one
        // submits.
        if (mUrlList.size() == mImagePathList.size()) {
            realSubmit(reason);
            return;
        }
        File file = new File(mImagePathList.get(mUrlList.size()));
        // The key is a bare UUID, so the file name is not part of it.
        mReportController.realUploadImage(UUID.randomUUID().toString(), token, file, (key, info, response) -> {
            // A failed upload ends the chain with a toast, and nothing is submitted.
            if (!info.isOK()) {
                closeLoading();
                ToastUtil.shortShow(info.error);
                return;
            }
            // Each entry pairs the constant 2 with the full address built from the base URL and
            // the returned key.
            mUrlList.add(new UrlList(2, NetworkAddress.BASE_URL + key));
            uploadImage(token, reason);
        });
    }

    private void realSubmit(ResponseReportBean reason) {
        PublicSubmitParams submitParams = new PublicSubmitParams();
        // The reported item's id from the model is sent as the business id, along with the stored
        // user id (0 when missing).
        submitParams.setBizID(mReportModel.getDyId());
        submitParams.setUserId(SpUtil.getLong("userId", 0L));
        submitParams.setType(mReportModel.getType());
        // The reason's id becomes the secondary type and its description the content.
        submitParams.setSecType(reason.getId());
        submitParams.setContent(reason.getConfDesc());
        submitParams.setUrlList(mUrlList);
        mReportController.realSubmitData(NetworkAddress.URL_SUBMIT_REPORT_DATA, BaseParams.createSignedJson(JsonUtil.toJson(submitParams)), new NetworkCallback() {
            @Override
            public void onSuccess(String data) {
                closeLoading();
                ToastUtil.shortShow(R.string.submit_success);
                // Returns the "position" the caller passed, or -1 if there was none, so the caller
                // can act on that item.
                setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
                finish();
            }

            @Override
            public void onFail(String error) {
                closeLoading();
                ToastUtil.shortShow(error);
            }
        });
    }

}
