/*
 * Lets the user pick up to three labels from a server-supplied list, submits their ids, then hands
 * over to MainActivity. initData fetches the labels into configBeans, which the flexbox-laid-out
 * adapter displays. Each tap toggles a label's IsSelect flag and its id in upBean, and
 * initSubmitBtn enables or disables the submit button from upBean's size. Submitting, cancelling,
 * the action-bar icon and the back key each start MainActivity and post a FinishPageEvent, which
 * this activity receives through EventBus while it is started and answers by finishing itself.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonArray;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.eventbus.FinishPageEvent;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.DateUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.mine.model.bean.UserLabelBean;
import com.evdalia.wddgsocial.main.mine.view.adapter.UserLabelAdapter;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLabelActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv;
    private TextView tvFinish;
    private UserLabelAdapter labelAdapter;
    /**
     * Backing list shared with labelAdapter and filled in place by initData.
     */
    private List<LabelConfigBean> configBeans;
    private LabelConfigBean configBean;
    /**
     * Ids of the currently selected labels, in tap order; its size drives the three-label limit
     * and the submit button text.
     */
    private List<Integer> upBean;
    private TextView tvBack;
    /**
     * Set to the tapped label on every tap.
     */
    private LabelConfigBean label;
    private TextView tv_cancel;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    /**
     * Holds the submit button's original text so that initSubmitBtn can restore it when the
     * selection empties.
     */
    private CharSequence finishText;

    @Override
    public void initData() {
        String data = JsonUtil.toJson("{}");
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setUid(SpUtil.getLong("userId", 0));
        baseParams.setData(data);
        // The same data string is both signed and sent, so the two must match.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
        NetworkHelper.getInstance().postAsync("https://api.example/api/JJ_User/GetLabelList", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onFail(String errMsg) {
                ToastUtil.shortShow(errMsg);
            }

            @Override
            public void onSuccess(String data) {
                // An empty response keeps the current list and selection untouched.
                if (!TextUtils.isEmpty(data)) {
                    // Both lists are cleared together so no selected id refers to a label that is
                    // no longer shown.
                    configBeans.clear();
                    upBean.clear();
                    JsonArray data1 = JsonUtil.toJsonArray(data);
                    if (data1 != null) {
                        for (Object o : data1) {
                            configBean = JsonUtil.fromJson(o.toString(), LabelConfigBean.class);
                            // Every label starts unselected whatever the server sent, matching the
                            // emptied upBean.
                            configBean.IsSelect = false;
                            configBeans.add(configBean);
                        }
                        labelAdapter.notifyDataSetChanged();
                    }
                    // With the selection emptied, the submit button goes back to its gray look
                    // with no click listener.
                    tvFinish.setOnClickListener(null);
                    tvFinish.setBackground(getDrawable(R.drawable.shape_common_round_gray_color_no_stroke));
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        labelAdapter.setOnAdapterItemClickListener(new UserLabelAdapter.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(LabelConfigBean labelBean, TextView labelTv) {
                label = labelBean;
                // Tapping a selected label deselects it. Its id is looked up in upBean and removed
                // by that position, and the tapped view is restyled directly rather than through
                // the adapter.
                if (labelBean.IsSelect) {
                    upBean.remove(upBean.indexOf(Integer.valueOf(labelBean.LabelId)));
                    labelTv.setTextColor(Color.parseColor("#333333"));
                    labelTv.setBackground(getDrawable(R.drawable.shape_radus_line));
                    labelBean.IsSelect = false;
                } else {
                    if (null != upBean) {
                        // A size above 2 means three labels are already chosen. For example, with
                        // ids [4, 7, 9] a fourth tap shows the limit toast and returns before
                        // anything changes.
                        if (upBean.size() > 2) {
                            ToastUtil.shortShow("用户标签最多选择三个！");
                            return;
                        }
                    }
                    if (null != label) {
                        upBean.add(Integer.valueOf(labelBean.LabelId));
                        labelBean.IsSelect = true;
                    }
                    labelTv.setTextColor(Color.parseColor("#ffffff"));
                    labelTv.setBackground(getDrawable(R.drawable.shape_common_round_gay_30_bg));
                }
                // Runs after both branches so the button reflects the new count; only the limit
                // toast's early return skips it.
                initSubmitBtn();
            }
        });
    }

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        rv = findViewById(R.id.rv);
        tvFinish = findViewById(R.id.tv_finish);
        tv_cancel = findViewById(R.id.tv_cancel);
        // Read before any rewrite, so it holds the layout's own text.
        finishText = tvFinish.getText();
        // Submit starts disabled; initSubmitBtn attaches the listener once a label is picked.
        tvFinish.setOnClickListener(null);
        tvFinish.setBackground(getDrawable(R.drawable.shape_common_round_gray_color_no_stroke));
        // Rows wrap, with space between items, so labels flow across lines like tags.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);              //是否换行，NOWRAP（不换），WRAP（换行）
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        rv.setLayoutManager(manager);
        // The adapter binds to configBeans, so initActivity has to have created that list before
        // initView runs.
        labelAdapter = new UserLabelAdapter(this, configBeans);
        rv.setAdapter(labelAdapter);
        mTvActionbarTitle.setText("选择标签");
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        if (getIntent() == null) {
            return;
        }
        configBeans = new ArrayList<>();
        upBean = new ArrayList<>();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_lable;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Both the action-bar icon and cancel skip submission. They store
            // DateUtil.getDateString under userLabelTip, open MainActivity and post
            // FinishPageEvent so this page closes.
            case R.id.iv_action_bar:
            case R.id.tv_cancel:
                SpUtil.saveString("userLabelTip", DateUtil.getDateString());
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new FinishPageEvent());
                break;
            case R.id.tv_finish:
                // Ignores a repeated tap in quick succession so the bind request is not sent
                // twice.
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }

                UserLabelBean labelBean = new UserLabelBean();
                // upBean is sent as it is; it holds one to three ids, because the button only has
                // a listener while upBean is non-empty.
                labelBean.setLabelIds(upBean);

                String data = JsonUtil.toJson(labelBean);
                BaseParams baseParams = BaseParams.createBasicParams();
                baseParams.setToken(SpUtil.getString("userToken", ""));
                baseParams.setUid(SpUtil.getLong("userId", 0));
                baseParams.setData(data);
                baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), data));
                NetworkHelper.getInstance().postAsync("https://api.example/api/JJ_User/BindUserLabel", JsonUtil.toJson(baseParams), new NetworkCallback() {
                    // A failure still leaves this page: after the error toast it goes to
                    // MainActivity the same way as a success.
                    @Override
                    public void onFail(String errMsg) {
                        ToastUtil.shortShow(errMsg);
                        Intent intent = new Intent(SelectLabelActivity.this, MainActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new FinishPageEvent());
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogUtils.log(data);
                        Intent intent = new Intent(SelectLabelActivity.this, MainActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new FinishPageEvent());
                    }
                });
                break;
        }
    }

    /**
     * With, say, two ids selected, the button gets the primary style, this activity as its
     * listener and the text 提交(3-2). With none selected it goes gray, loses its listener and gets
     * finishText back.
     */
    private void initSubmitBtn() {
        if (null != upBean && upBean.size() > 0) {
            tvFinish.setOnClickListener(this);
            tvFinish.setBackground(getDrawable(R.drawable.shape_common_round_pri_color_no_stroke));
            tvFinish.setText("提交(3-" + upBean.size() + ")");
        } else {
            tvFinish.setOnClickListener(null);
            tvFinish.setBackground(getDrawable(R.drawable.shape_common_round_gray_color_no_stroke));
            tvFinish.setText(finishText);
        }
    }

    /**
     * Registration lasts from onStart to onStop, so a FinishPageEvent posted while this page is
     * stopped does not reach it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the isDestroyed check keeps finish from being called on a page
     * that is already gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(FinishPageEvent event) {
        LogUtils.log("关闭SelectLabelActivity");
        if (!isDestroyed()) {
            finish();
        }
    }

    /**
     * The back key is consumed by returning true and takes the same path as cancel instead of the
     * default back behaviour; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SpUtil.saveString("userLabelTip", DateUtil.getDateString());
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(new FinishPageEvent());
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
