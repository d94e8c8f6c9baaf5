/*
 * Shows a user's posts by hosting MyLookedFragment inside a titled toolbar screen. start passes a
 * flag and a user id as extras. onCreate reads them and then builds the view. The fragment is
 * refreshed with the viewed user's id and the signed-in user's id from UserHelper. The toolbar's
 * left button closes the screen.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

/**
 * 我的动态
 */
public class MyDynamicActivity extends BaseActivity{

    private Context context;
    private WdToolBar wdToolBar;
    private String flag;
    private long userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_looked);
        setStatusWhite();
        context = this;
        flag = getIntent().getStringExtra("flag");
        // Defaults to 0 when the intent has no "userId" extra.
        userId = getIntent().getLongExtra("userId",0);
        initView();
    }

    private void initView(){
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("我的动态");
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MyLookedFragment fragment= new MyLookedFragment();
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, without throwing.
        ft.replace(R.id.content,fragment).commitAllowingStateLoss();
        // Passes the id of the user being viewed and the id of the signed-in user, so the fragment
        // can tell the two apart.
        fragment.refresh(userId, UserHelper.getInstance(context).getUserId());

        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Puts "flag" and "userId" in the intent, the extras onCreate reads back.
     */
    public static void start(Context mcontext, String flag, long userId) {
        Intent i = new Intent(mcontext, MyDynamicActivity.class);
        i.putExtra("flag", flag);
        i.putExtra("userId",userId);
        mcontext.startActivity(i);
    }

}
