/*
 * Serves two settings pages from one screen, chosen by the mode extra. initActivity reads the
 * extra, and initView sets the title and makes the matching section visible, which needs mode to
 * be read first. No data loading or listeners are set up here.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;

public class SettingMessageActivity extends BaseActivity {

    private ImageView mIvActionbar;
    private TextView mIvActionbarTitle;
    /**
     * Stays 0 when the intent or the extra is missing; only 13 and 14 are handled, so other values
     * change neither the title nor section visibility.
     */
    private int mode;
    private LinearLayout ll_msg_layout;
    private LinearLayout ll_privacy_layout;

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mIvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        ll_msg_layout = findViewById(R.id.ll_msg_layout);
        ll_privacy_layout = findViewById(R.id.ll_privacy_layout);
        // mode 13: new message alerts, mode 14: privacy
        switch (mode) {
            // Only the section for the chosen mode is made visible here, and each change is also
            // passed to VdsAgent.
            case 13:
                mIvActionbarTitle.setText("新消息提醒");
                ll_msg_layout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) ll_msg_layout, View.VISIBLE);
                break;
            case 14:
                mIvActionbarTitle.setText("隐私");
                ll_privacy_layout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) ll_privacy_layout, View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        if (intent==null){
            return;
        }
        mode = intent.getIntExtra("mode", 0);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting_message;
    }
}
