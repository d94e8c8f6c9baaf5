/*
 * Hosts MyExpInfoFragment in fl_content, below a white-status toolbar whose back button acts as
 * the system back key. It passes the fragment the current user's id from UserHelper.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

/**
 * Description:经验明细
 */
public class ExpInfoActivity extends BaseActivity {

    private FragmentTransaction ft;
    private WdToolBar wdToolBar;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_info);
        context = this;
        setStatusWhite();
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("经验明细");
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpInfoActivity.this.onBackPressed();
            }
        });
        ft = getSupportFragmentManager().beginTransaction();
        MyExpInfoFragment fragment = new MyExpInfoFragment();
        // commitAllowingStateLoss only schedules the replace, so refresh below receives the id
        // before the fragment is attached. If state has already been saved, the commit goes ahead
        // instead of throwing.
        ft.replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        fragment.refresh(UserHelper.getInstance(context).getUserId());
    }
}
