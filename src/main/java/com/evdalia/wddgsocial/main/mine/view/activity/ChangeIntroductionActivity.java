/*
 * Editing screen for the personal introduction. It pre-fills an EditText from the keyIntroduction
 * extra and, on submit, returns the trimmed text to the caller as RESULT_OK under that same key.
 * Empty input shows a toast and keeps the screen open. The back icon closes the screen without
 * setting a result.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;

/**
 * 修改个人介绍界面
 */

public class ChangeIntroductionActivity extends BaseActivity {
    /**
     * One key serves both directions: the caller's input extra and the returned result extra.
     */
    public static final String INTENT_KEY_INTRODUCTION = "keyIntroduction";

    private String mIntroduction;
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private TextView mTvActionbarTextMenu;
    private EditText mEtContent;

    @Override
    public int getLayout() {
        return R.layout.activity_change_introduction;
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mTvActionbarTextMenu = (TextView) findViewById(R.id.tv_action_bar_text_menu);
        mEtContent = (EditText) findViewById(R.id.et_change_introduction_content);
    }

    @Override
    public void initData() {
        // A null or empty extra leaves the field blank; this needs mIntroduction from initActivity
        // and mEtContent from initView.
        if (!TextUtils.isEmpty(mIntroduction)) {
            mEtContent.setText(mIntroduction);
        }
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            mIntroduction = intent.getStringExtra(INTENT_KEY_INTRODUCTION);
        }
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            finish();
        });
        mTvActionbarTitle.setText(R.string.change_introduction);
        mTvActionbarTextMenu.setText(R.string.submit);
        // The submit tap is reported to VdsAgent here; the fast-click guard sits inside preSubmit.
        mTvActionbarTextMenu.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            preSubmit();
        });
    }

    private void preSubmit() {
        if (JinjinUtil.isFastDoubleClick()) {
            return;
        }

        // Trimming before the check makes whitespace-only input count as empty, and "  hi " is
        // returned as "hi".
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.shortShow(R.string.alert_input_introduction_content);

        } else {
            Intent intent = new Intent();
            intent.putExtra(INTENT_KEY_INTRODUCTION, content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean refreshData() {
        return false;
    }
}
