// Stand-in for NIM UIKit's BaseMessageActivity: a chat screen that reads the session from the intent and shows its MessageFragment.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.common.activity.UI;

public abstract class BaseMessageActivity extends UI {
    protected String sessionId;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        parseIntent();
        MessageFragment f = fragment();
        getSupportFragmentManager().beginTransaction().replace(f.getContainerId(), f).commitAllowingStateLoss();
    }

    protected void parseIntent() {
        sessionId = getIntent().getStringExtra("account");
    }
}
