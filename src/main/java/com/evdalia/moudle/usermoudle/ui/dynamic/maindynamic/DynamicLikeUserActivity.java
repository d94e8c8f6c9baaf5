/*
 * Prepares a like-list screen. initView finds and configures the toolbar, the count label, a
 * SmartRefreshLayout and a RecyclerView, and then setListener makes the toolbar's left button
 * close the screen. initView must run first, because setListener uses the toolbar field it
 * assigns.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.moudle.usermoudle.R;

public class DynamicLikeUserActivity extends BaseActivity {

    private WdToolBar wdToolBar;
    private TextView tvCount;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_dynamic_like_list);
        initView();
        setListener();
    }

    private void initView() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("点赞列表");
        tvCount = findViewById(R.id.tv_count);
        mRefreshLayout = findViewById(R.id.smart_refresh);
        recyclerView = findViewById(R.id.recycler);

        // The classic header and footer give the pull-down refresh and pull-up load indicators.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Content does not scroll on after a load completes, and touches on the content are
        // blocked while loading.
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        mRefreshLayout.setDisableContentWhenLoading(true);
        // Loading more needs an explicit pull; reaching the end of the list does not trigger it.
        mRefreshLayout.setEnableAutoLoadmore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list does not pass its scrolling to a parent, and fixed
        // size tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }


    private void setListener() {
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
