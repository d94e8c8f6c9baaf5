/*
 * Shows the About screen with a white status bar, a toolbar whose back button acts like the system
 * back key, and the installed app's version name prefixed with "V".
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.common.app.base.commonutils.AppUtils;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

public class AboutActivity extends BaseActivity {
    private WdToolBar wdToolBar;

    /**
     * Holds the activity itself so AppUtils can be given a Context.
     */
    private Context context;
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setStatusWhite();
        context = this;
        tvVersion = (TextView) findViewById(R.id.tv_ver);

        wdToolBar = (WdToolBar)findViewById(R.id.tb_nim_pp);
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.onBackPressed();
            }
        });
        wdToolBar.setMyTitleContent("关于");
        // The version is read once in onCreate, so a version name of 1.2.0 is shown as V1.2.0.
        tvVersion.setText("V" + AppUtils.getAppVersionName(context));
    }
}
