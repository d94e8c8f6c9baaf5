/*
 * Shows the about screen with an action bar whose back icon closes it, a fixed title, and a
 * version line written from a literal string rather than read from the installed package.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.mine.controller.AboutsController;

/**
 * 关于界面
 */

public class AboutsActivity extends BaseActivity {
    private AboutsController mAboutsController;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private TextView mVersion;

    @Override
    public int getLayout() {
        return R.layout.activity_abouts;
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mVersion = (TextView) findViewById(R.id.version_detail);
    }

    @Override
    public void initData() {
        // Uses mVersion, which initView assigns, so initView has to run before this.
        mVersion.setText("Version: 3.3.4");
    }

    @Override
    public void initActivity() {
        mAboutsController = new AboutsController(this);
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // A second tap inside the JinjinUtil fast-click window is dropped, so one gesture
            // cannot call finish twice.
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            finish();
        });
        mTvActionbarTitle.setText(R.string.about);
    }

    @Override
    public boolean refreshData() {
        return false;
    }
}
