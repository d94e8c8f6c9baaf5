/*
 * Shows the account settings page. initView finds the action bar views and sets the title, and the
 * remaining lifecycle hooks are empty, so no data is loaded and no listeners are attached here.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;

public class SettingAccountActivity extends BaseActivity {

    /**
     * Found in initView but given no click listener in this class.
     */
    private ImageView mIvActionbar;
    private TextView mIvActionbarTitle;

    @Override
    public void initView() {
        mIvActionbar = findViewById(R.id.iv_action_bar);
        mIvActionbarTitle = findViewById(R.id.tv_action_bar_title);
        mIvActionbarTitle.setText("账号设置");
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initActivity() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting_account;
    }
}
