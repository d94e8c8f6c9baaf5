/*
 * Shows a static page from the activity_pc_version layout, with an action bar whose back icon
 * closes the screen and whose title is set from a string resource.
 */
package com.evdalia.wddgsocial.main.sessions.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;

/**
* PC端版本页面
* */
public class PcVersionActivity extends BaseActivity {


    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;



    @Override
    protected void initListener() {
        // Both action bar fields are null until initView assigns them, so this must run after
        // initView.
        mIvActionbar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // A tap that isFastDoubleClick reports as a rapid repeat is ignored, so a quick double
            // tap does not call finish again.
            if (JinjinUtil.isFastDoubleClick()) return;
            finish();
        });
        mTvActionbarTitle.setText(R.string.jinjin_pc_version);

    }

    @Override
    public void initActivity() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);

    }


    @Override
    public int getLayout() {
        return R.layout.activity_pc_version;
    }
}
