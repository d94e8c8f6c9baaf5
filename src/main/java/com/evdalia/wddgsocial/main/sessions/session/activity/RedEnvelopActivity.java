/*
 * Shows a red envelope's detail screen: the current user's nickname and avatar from SpUtil, either
 * the received amount or a state message, and a list of claim records. startActivity packs the
 * amount, envelope id and a received flag into the intent. initActivity reads them back and
 * creates the backing list. initView then binds the views, fills the header, attaches the
 * RecyclerView and fires the request. getRedEnvelopList posts a signed request, and its callback
 * writes the claimed/total count and replaces the list contents through showList or a clear.
 */
package com.evdalia.wddgsocial.main.sessions.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.MathArith;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.sessions.session.adapter.RedEnvelopListBeanAdapter;
import com.evdalia.wddgsocial.main.sessions.session.model.TakeRedEnvelopeList;
import com.evdalia.wddgsocial.main.sessions.session.model.TakeRedEnvelopeParams;
import com.evdalia.wddgsocial.main.sessions.session.model.TakeRedEnvelopeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情
 *
 *
 */

public class RedEnvelopActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_action_bar;
    private TextView tv_action_bar_title;
    private android.widget.ImageView iv_head;
    private android.widget.TextView tv_nike;
    private android.widget.TextView tv_money;
    private android.widget.TextView tv_money_unit;
    private android.widget.TextView tv_red_envelop_describe;
    private RecyclerView rv_list;
    private RelativeLayout rl_root;

    private RedEnvelopListBeanAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * reference throughout.
     */
    private List<TakeRedEnvelopeList> mData;
    /**
     * Amount passed by the launcher; when isHas is false, a value of -3 selects the expired
     * message and any other value selects the fully-claimed message.
     */
    private double data;
    private String rpId;
    /**
     * Chooses between showing the amount (true) and hiding it behind a state message (false).
     */
    private boolean isHas;
    private int navigationBarHeight;
    private TextView tv_red_state;

    /**
     * The context is cast to Activity, so callers must pass an Activity or a ClassCastException is
     * thrown; the extra keys must match the ones read in initActivity.
     */
    public static final void startActivity(Context activity, double data, String rpId,boolean isHas) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("rpId", rpId);
        intent.putExtra("isHas", isHas);
        intent.setClass(activity, RedEnvelopActivity.class);
        ((Activity) activity).startActivity(intent);
    }

    @Override
    protected void initListener() {
        iv_action_bar.setOnClickListener(this);
    }

    @Override
    public void initView() {
        iv_action_bar = (ImageView) findViewById(R.id.iv_action_bar);
        tv_action_bar_title = (TextView) findViewById(R.id.tv_action_bar_title);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_nike = (TextView) findViewById(R.id.tv_nike);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_red_state = (TextView) findViewById(R.id.tv_red_state);
        tv_money_unit = (TextView) findViewById(R.id.tv_money_unit);
        tv_red_envelop_describe = (TextView) findViewById(R.id.tv_red_envelop_describe);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        rl_root.setBackgroundColor(getResources().getColor(R.color.transparent));

        tv_nike.setText(SpUtil.getString("userNickName"));
        GlideUtil.loadWebPictureRoundRd(this, SpUtil.getString("userAvatar"), 15L, iv_head);//头像

        // Relies on isHas and data already read by initActivity; with no intent they stay false
        // and 0, so the fully-claimed message is shown because 0 is not -3.
        if (!isHas) {
            tv_money_unit.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            tv_red_state.setVisibility(View.VISIBLE);
            if(data == -3){
                tv_red_state.setText("红包已过期");
            }else{
                tv_red_state.setText("已经抢完了");
            }
        } else {
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(String.valueOf(MathArith.mul(data, 0.01)));
            tv_red_state.setText("恭喜发财，大吉大利");
        }
        tv_action_bar_title.setText("红包详情");
        // mData is handed to the adapter before the request starts, so the callback's in-place
        // updates plus notifyDataSetChanged are what refresh the list.
        adapter = new RedEnvelopListBeanAdapter(this, mData);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        getRedEnvelopList();
    }


    private void getRedEnvelopList() {
        TakeRedEnvelopeParams params = new TakeRedEnvelopeParams();
        // rpId must hold a decimal integer; Integer.valueOf throws NumberFormatException for null
        // or non-numeric text.
        params.setId(Integer.valueOf(rpId));
        String dataStr = JsonUtil.toJson(params);
        BaseParams baseParams = BaseParams.createBasicParams();
        // Falls back to uid 0 and an empty token when no user is stored.
        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setData(dataStr);
        // The sign covers the same timestamp stored in baseParams and the exact JSON string set as
        // data, so the signed values are the ones sent.
        String sign = JinjinUtil.getSign(baseParams.getTimeStamp(), dataStr);
        baseParams.setSign(sign);
        String param = JsonUtil.toJson(baseParams);
        NetworkHelper.getInstance().postAsync("https://api.example/api/JJ_RedEnvelope/ListRedLogById", param, new NetworkCallback() {
            @Override
            public void onSuccess(String responseBody) {
                closeLoading();
                TakeRedEnvelopeResult result = JsonUtil.fromJson(responseBody, TakeRedEnvelopeResult.class);
                // An unparseable response resets the count text to 0/0 but leaves the current list
                // rows as they are.
                if (result == null) {
                    tv_red_envelop_describe.setText("领取" + 0 + "/" + 0 + "个");
                    return;
                }
                showTip(result);
                // A null or empty list clears the previous rows instead of keeping stale ones.
                if (result.getList() != null && result.getList().size() > 0) {
                    showList(result.getList());
                } else {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure only the loading indicator is closed; the count text and the list
                // keep their earlier contents.
                closeLoading();
            }
        });
    }

    private void showList(List<TakeRedEnvelopeList> list) {
        mData.clear();
        mData.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void showTip(TakeRedEnvelopeResult result) {
        // Shows claimed versus total, e.g. use 3 and total 10 give 领取3/10个.
        tv_red_envelop_describe.setText("领取" + result.getUse() + "/" + result.getTotal() + "个");
    }


    @Override
    public int getLayout() {
        return R.layout.activity_red_envelop;
    }

    @Override
    public void initActivity() {
        setLightStatusBar(this, false);
        setStatusBarColor(this, R.color.transparent);
        Intent intent = getIntent();
        // With no intent, data, rpId, isHas and mData keep their default values.
        if (intent == null) {
            return;
        }
        data = intent.getDoubleExtra("data", 0);
        rpId = intent.getStringExtra("rpId");
        isHas = intent.getBooleanExtra("isHas", false);
        mData = new ArrayList<>();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_bar:
                finish();
                break;
        }
    }
}
