/*
 * Shows the logged-in user's experience total and ranking on one screen. onCreate wires the
 * toolbar and then calls getData. getData sends one selectUserExpAndRanking request keyed by the
 * current user ID and writes both numbers into the two text views when the ExpRankBean arrives.
 * The toolbar's right-hand detail button opens ExpInfoActivity for the itemised history.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.response.user.ExpRankBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

public class MyExpxActicity extends BaseActivity {

    private WdToolBar wdToolBar;
    private TextView tvExp;
    private TextView tvPosition;
    /**
     * Kept so the anonymous listeners can reach the activity, since this inside them is the
     * listener.
     */
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exp);
        context = this;
        setStatusWhite();
        tvExp = (TextView) findViewById(R.id.tv_exp);
        tvPosition = (TextView) findViewById(R.id.tv_position);

        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("我的经验");
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This shows the right-hand detail text. The click handler set below opens ExpInfoActivity
        // with no extras.
        wdToolBar.showRightTextBlue("明细");
        wdToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ExpInfoActivity.class));
            }
        });
        // Runs after the views are found, because the response callback writes straight into tvExp
        // and tvPosition.
        getData();

    }

    private void getData() {
        // The user ID is sent as a string built from UserHelper's stored ID. The views are filled
        // only in onNextStep.
        JinJinModelSet.getInstance().getUserModelSet().selectUserExpAndRanking("" +UserHelper.getInstance(context).getUserId()).subscribe(new BaseSubscriber<ExpRankBean>() {
            @Override
            public void onNextStep(ExpRankBean expRankBean) {
                tvExp.setText("我的经验值："+expRankBean.getUserExp());
                // A ranking of 5 is shown as 5 followed by the rank suffix.
                tvPosition.setText(expRankBean.getRanking() +"名");
            }

            @Override
            public void onErrorStep(String message) {

            }
        });
    }

}
