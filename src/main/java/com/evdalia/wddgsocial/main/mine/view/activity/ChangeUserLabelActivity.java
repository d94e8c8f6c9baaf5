/*
 * Lets the user pick up to three labels from the server's label list, add a new label of up to
 * five characters, and bind the chosen label ids to their account. initActivity reads the mode
 * and, when editing, the user's current labels into mDataList; initData fetches the full list into
 * configBeans, the list the adapter shows, and pre-selects entries whose ids appear in mDataList.
 * upBean holds the selected ids and is kept in step with each bean's IsSelect flag by the item
 * click handler, and initSubmitBtn enables or disables submitting from its size. Every request is
 * built the same way: token and uid from SpUtil, the JSON payload as data, and a sign computed
 * from the params' timestamp and that payload.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.mine.model.bean.UserInfoBean;
import com.evdalia.wddgsocial.main.mine.model.bean.UserLabelBean;
import com.evdalia.wddgsocial.main.mine.view.adapter.UserLabelAdapter;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangeUserLabelActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private LinearLayout ll_add_label;
    private RecyclerView rv;
    private TextView tv_action_bar_text_menu;
    private TextView tvFinish;
    private UserLabelAdapter labelAdapter;

    /**
     * Mode read from the "user_label" extra: 1001 shows a skip menu, 1002 edits existing labels
     * and preloads them, and any other value leaves the title and menu as laid out.
     */
    private int type;
    private UserInfoBean userInfoBean;
    /**
     * Bean of the most recently clicked item.
     */
    private LabelConfigBean label;
    /**
     * Labels the user already has; used only to pre-select matching ids when the full list
     * arrives.
     */
    private ArrayList<LabelConfigBean> mDataList;
    private LabelConfigBean configBean;
    /**
     * Backing list handed to labelAdapter; it is cleared and refilled in place and never
     * reassigned after initActivity, so the adapter always sees the current contents.
     */
    private List<LabelConfigBean> configBeans;
    /**
     * Selected label ids in click order, capped at three by the click handler; this list is sent
     * as-is on submit.
     */
    private List<Integer> upBean;
    private CommonDialog commonDialog;
    private TextView tvBack;

    @Override
    public int getLayout() {
        return R.layout.activity_change_user_label;
    }

    @Override
    public void initData() {
        String json = JsonUtil.toJson("{}");
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setData(json);
        long timeStamp = baseParams.getTimeStamp();
        String sign = JinjinUtil.getSign(timeStamp, json);
        baseParams.setSign(sign);
        // The response body is parsed as a JSON array of LabelConfigBean; an empty body leaves the
        // list and the button untouched.
        NetworkHelper.getInstance().postAsync("https://api.example/api/JJ_User/GetLabelList", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String result) {
                closeLoading();
                if (!TextUtils.isEmpty(result)) {
                    // Both lists are emptied before refilling so a repeated load does not
                    // duplicate entries or selected ids.
                    configBeans.clear();
                    upBean.clear();
                    JsonArray jsonElements = JsonUtil.toJsonArray(result);
                    if (jsonElements != null) {
                        for (JsonElement element : jsonElements) {
                            configBean = JsonUtil.fromJson(element.toString(), LabelConfigBean.class);
                            // Every entry starts unselected and only ids matching mDataList are
                            // flipped on, each match also going into upBean. Example: user has ids
                            // 4 and 9, list has 1, 4, 7, 9, giving 4 and 9 selected and upBean =
                            // [4, 9].
                            configBean.IsSelect = false;
                            if (mDataList!=null&&mDataList.size()>0){
                                //标记用户已有的标签
                                Iterator<LabelConfigBean> it = mDataList.iterator();
                                while (it.hasNext()) {
                                    LabelConfigBean next = it.next();
                                    if (configBean.LabelId==next.LabelId){
                                        configBean.IsSelect=true;
                                        upBean.add(configBean.LabelId);
                                        // Stopping at the first match adds an id to upBean at most
                                        // once per list entry, even if mDataList repeats it.
                                        break;
                                    }
                                }
                            }
                            configBeans.add(configBean);
                        }
                        labelAdapter.notifyDataSetChanged();
                    }
                    // Runs whenever the body is non-empty, so the button reflects the pre-selected
                    // ids from the loop above.
                    initSubmitBtn();
                }
            }

            @Override
            public void onFail(String error) {
                closeLoading();
                ToastUtil.shortShow(error);
            }
        });

    }

    /***
     * 是否能提交
     *
     */
    private void initSubmitBtn() {
        // The activity is attached as click listener only when at least one id is selected, so
        // onClick's tv_finish case is reachable only then. With two selected the text becomes
        // "提交(3-2)"; when the selection empties, only the listener and background change and the
        // last text stays.
        if (upBean == null || upBean.size()<=0) {//不能提交
            tvFinish.setOnClickListener(null);
            tvFinish.setBackground(getDrawable(R.drawable.shape_common_round_gray_color_no_stroke));
        } else {//可以提交
            tvFinish.setOnClickListener(this);
            tvFinish.setBackground(getDrawable(R.drawable.shape_common_round_pri_color_no_stroke));
            tvFinish.setText("提交(3-"+upBean.size()+")");
        }
    }


    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(this);
        tv_action_bar_text_menu.setOnClickListener(this);
        ll_add_label.setOnClickListener(this);
        labelAdapter.setOnAdapterItemClickListener(new UserLabelAdapter.OnAdapterItemClickListener() {
            @Override
            public void onItemClick(LabelConfigBean labelConfigBean, TextView textView) {
                label = labelConfigBean;
                if (label.IsSelect) {
                    // indexOf returns an int, so List.remove(int) removes by position rather than
                    // by Integer value. Example: upBean [4, 9], deselecting 9 gives indexOf 1 and
                    // leaves [4].
                    upBean.remove(upBean.indexOf(labelConfigBean.LabelId));
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setBackground(getDrawable(R.drawable.shape_radus_line));
                    labelConfigBean.IsSelect = false;
                } else {
                    // Adding is allowed only while at most two ids are selected, so upBean never
                    // grows past three.
                    if (upBean==null||upBean.size()<=2){
                        if (label != null) {
                            upBean.add(labelConfigBean.LabelId);
                            labelConfigBean.IsSelect = true;
                        }
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackground(getDrawable(R.drawable.shape_common_round_gay_30_bg));
                    }else {
                        ToastUtil.shortShow("用户标签最多选择三个！");
                        // Returns before initSubmitBtn since nothing changed.
                        return;
                    }

                }
                initSubmitBtn();
            }
        });
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        tv_action_bar_text_menu = (TextView) findViewById(R.id.tv_action_bar_text_menu);
        ll_add_label = (LinearLayout) findViewById(R.id.ll_add_label);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvFinish = findViewById(R.id.tv_finish);
        // Depends on type already set by initActivity; the adapter below likewise needs
        // configBeans to exist.
        switch (type) {
            case 1001:
                mTvActionbarTitle.setText("选择标签");
                tv_action_bar_text_menu.setText("跳过");
                break;
            case 1002:
                mTvActionbarTitle.setText("修改标签");
                tv_action_bar_text_menu.setVisibility(View.GONE);
                break;
        }

        // Submitting starts disabled until the load in initData or a click selects something.
        tvFinish.setOnClickListener(null);
        tvFinish.setBackground(getDrawable(R.drawable.shape_common_round_gray_color_no_stroke));

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，起点在左端
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//子项在交叉轴上拉伸
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);//两端对齐，子项间隔相等
        rv.setLayoutManager(flexboxLayoutManager);
        // The adapter holds the same list object as configBeans, so later changes appear after
        // notifyDataSetChanged.
        labelAdapter = new UserLabelAdapter(this, configBeans);
        rv.setAdapter(labelAdapter);
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void initActivity() {
        configBeans = new ArrayList<>();
        upBean = new ArrayList<>();
        mDataList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("user_label", 0);
            // Only mode 1002 reads user_label_data, parsing it as UserInfoBean and copying its
            // UserLabels into mDataList.
            if (type == 1002) {
                String user_label_data = intent.getStringExtra("user_label_data");
                if (!TextUtils.isEmpty(user_label_data)) {
                    userInfoBean = JsonUtil.fromJson(user_label_data, UserInfoBean.class);
                    if (userInfoBean.UserLabels != null && userInfoBean.UserLabels.size() > 0) {
                        mDataList.addAll(userInfoBean.UserLabels);
                    }
                }
            }
        }
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_label:
                addNewLabel();
                break;
            case R.id.iv_action_bar:
            // The back icon and the skip menu both close the screen without submitting.
            case R.id.tv_action_bar_text_menu:
                finish();
                break;
            case R.id.tv_finish:
                submitUserInfo();
                break;
        }
    }

    /***
     * 添加新标签
     */
    private void addNewLabel() {
        // Returns early when JinjinUtil reports a fast double click, so a quick second tap does
        // not build another dialog.
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        commonDialog = new CommonDialog(this);
        commonDialog.doubleInput("标签输入", new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {
                commonDialog.cancel();
            }

            @Override
            public void onSure(String content) {
                LogUtils.log("onSure==" + content);
                if (!TextUtils.isEmpty(content)) {
                    // Length is checked on the untrimmed input but the stored name is trimmed, so
                    // " abcde" (6 characters) is rejected though trimmed it would be 5.
                    if (content.length() > 5) {
                        ToastUtil.shortShow("新增标签，最多5个字");
                        return;
                    }
                    showLoading();
                    // The new label is sent with only LabName set.
                    LabelConfigBean labelConfigBean = new LabelConfigBean();
                    labelConfigBean.LabName = content.trim();
                    String json = JsonUtil.toJson(labelConfigBean);
                    BaseParams baseParams = BaseParams.createBasicParams();
                    baseParams.setToken(SpUtil.getString("userToken", ""));
                    baseParams.setUid(SpUtil.getLong("userId", 0L));
                    baseParams.setData(json);
                    long timeStamp = baseParams.getTimeStamp();
                    String sign = JinjinUtil.getSign(timeStamp, json);
                    baseParams.setSign(sign);
                    NetworkHelper.getInstance().postAsync("https://api.example/api/JJ_User/AddLabelRes", JsonUtil.toJson(baseParams), new NetworkCallback() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.log("=======" + result);
                            closeLoading();
                            try {
                                //刷新列表
                                if (configBeans != null) {
                                    labelConfigBean.IsSelect = false;
                                    // LabelName is copied from LabName and LabelId is parsed from
                                    // the response body as an integer; if parsing throws, the
                                    // catch skips adding the bean and the list is refreshed
                                    // unchanged. A new label is appended unselected.
                                    labelConfigBean.LabelName = labelConfigBean.LabName;
                                    labelConfigBean.LabelId = Integer.valueOf(result);
                                    configBeans.add(labelConfigBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            labelAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(String error) {
                            closeLoading();
                            LogUtils.log(error);

                        }
                    });
                }
            }

        }, new CommonDialog.InputListener() {
            @Override
            public void onActionDone(String editString) {
            }
        });
        commonDialog.show();
    }


    private void submitUserInfo() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }
        UserLabelBean userLabelBean = new UserLabelBean();
        // upBean itself is serialized as the LabelIds payload.
        userLabelBean.setLabelIds(upBean);
        String json = JsonUtil.toJson(userLabelBean);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setData(json);
        long timeStamp = baseParams.getTimeStamp();
        String sign = JinjinUtil.getSign(timeStamp, json);
        baseParams.setSign(sign);
        NetworkHelper.getInstance().postAsync("https://api.example/api/JJ_User/BindUserLabel", JsonUtil.toJson(baseParams), new NetworkCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.log(result);
                // Closes only on success; on failure the screen stays open and the error is only
                // logged.
                finish();
            }

            @Override
            public void onFail(String error) {
                LogUtils.log(error);

            }
        });
    }
}
