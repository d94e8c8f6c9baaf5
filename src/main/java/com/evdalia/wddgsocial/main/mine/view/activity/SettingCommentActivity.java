/*
 * Serves two settings pages from one screen, chosen by the mode extra. initActivity reads mode,
 * and initView uses it to pick the title and finds the clear-storage row. onClick shows a
 * mode-specific toast when that row is tapped. initActivity must run before initView for the title
 * to match, and initView before initListener, which attaches the listener to the row found there.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.utils.ToastUtil;

public class SettingCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays 0 when the intent or the extra is missing; any value other than 10 or 11 leaves the
     * title unset and makes the clear-storage tap do nothing.
     */
    private int mode;
    private RelativeLayout rlClearStorage;
    private ImageView mIvActionbar;
    private TextView mIvActionbarTitle;

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
        rlClearStorage.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mIvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        // mode 10: chat settings, mode 11: general settings
        switch (mode) {
            case 10:
                mIvActionbarTitle.setText("聊天");
                break;
            case 11:
                mIvActionbarTitle.setText("通用");
                break;
        }
        rlClearStorage = findViewById(R.id.rl_clear_storage);
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mode = intent.getIntExtra("mode", 0);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting_comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_clear_storage:
                // Picks the toast text by the same mode that chose the title.
                switch (mode) {
                    case 10:
                        ToastUtil.shortShow("清理聊天信息");
                        break;
                    case 11:
                        ToastUtil.shortShow("清理app缓存");
                        break;
                }
                break;
        }
    }
}
