/*
 * Shows a web page inside the app. initView finds the back arrow, the title and the WebView.
 * initListener makes the back arrow finish the screen and sets a plain WebViewClient. initData
 * fills the title and loads the address from the intent extras.
 */
package com.evdalia.wddgsocial.others.WebClient.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;

/**
 * Shows a web page (the user agreement, the privacy policy, the content rules): the title comes
 * in the extra "keyTitle", the address in "keyUrl".
 */
public class WebClientActivity extends BaseActivity {
    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private WebView mWebView;

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_client;
    }

    @Override
    public void initActivity() {
    }

    @Override
    public void initView() {
        mIvActionbar = findView(R.id.iv_action_bar);
        mTvActionbarTitle = findView(R.id.tv_action_bar_title);
        mWebView = findView(R.id.wv_web_client);
    }

    @Override
    protected void initListener() {
        // The arrow closes the whole screen; it does not step back through the WebView's history.
        mIvActionbar.setOnClickListener(v -> finish());
        // 链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // A missing title extra gives null, which the TextView shows as empty.
        mTvActionbarTitle.setText(getIntent().getStringExtra("keyTitle"));
        mWebView.loadUrl(getIntent().getStringExtra("keyUrl"));
    }
}
