/*
 * Shows the list of users who liked one piece of content. start puts the content id into the
 * launching intent, and onCreate reads it back. initView then places a LikeListFragment in the
 * content container and hands it that id together with the signed-in user's id as a string, while
 * the toolbar's left button closes the screen.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.like;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.R;

public class LikeListActivity extends BaseActivity {
    private WdToolBar wdToolBar;
    private String contentId;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_like);
        setStatusWhite();
        context = this;
        // Null when the activity was launched without going through start.
        contentId = getIntent().getStringExtra("contentId");
        initView();
    }

    private void initView() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("点赞列表");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        LikeListFragment fragment = new LikeListFragment();
        // The commit only schedules the fragment, so the refresh call below runs before the
        // fragment starts, and the ids it stores are already in place when its onStart runs.
        ft.replace(R.id.content, fragment).commitAllowingStateLoss();
        fragment.refresh(contentId, "" + UserHelper.getInstance(context).getUserId());

        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(Context mcontext, String contentId) {
        Intent intent = new Intent(mcontext, LikeListActivity.class);
        intent.putExtra("contentId", contentId);
        mcontext.startActivity(intent);
    }
}
