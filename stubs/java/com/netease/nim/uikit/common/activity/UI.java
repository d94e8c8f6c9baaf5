// Stand-in for NIM UIKit's UI base activity (support AppCompat): toolbar helpers and up navigation.
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public abstract class UI extends AppCompatActivity {
    protected Toolbar toolbar;

    public void setToolBar(int toolBarId, ToolBarOptions options) {
        toolbar = findViewById(toolBarId);
        setSupportActionBar(toolbar);
        // No icon is shown while navigateId is 0, its default in this stub; the kit's options
        // default to a back arrow.
        if (options.isNeedNavigate && options.navigateId != 0) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setNavigationOnClickListener(v -> onNavigateUpClicked());
        }
    }

    public void setSubTitle(String subTitle) {
        if (toolbar != null) toolbar.setSubtitle(subTitle);
    }

    public void onNavigateUpClicked() {
        onBackPressed();
    }
}
