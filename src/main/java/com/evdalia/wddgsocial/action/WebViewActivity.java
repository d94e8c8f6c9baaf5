package com.evdalia.wddgsocial.action;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.data.NetApi;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

/**
 * Shows a web page inside the app: the extra "bundle" holds its "url" and "title". The page is asked of the app's
 * server (the setting wddg.server), whatever host the url names.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setStatusWhite();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        WdToolBar wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent(bundle.getString("title"));
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        Uri server = Uri.parse(NetApi.BASE_URL);
        webView.loadUrl(Uri.parse(bundle.getString("url")).buildUpon()
                .scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority()).build().toString());
    }
}
