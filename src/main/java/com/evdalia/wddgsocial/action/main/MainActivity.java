/*
 * Hosts two panels in one layout: a pager of dynamic tabs and a container holding MeFragment. The
 * bottom tabs toggle which panel is visible rather than replacing fragments. Page changes are
 * forwarded to the DynamicTabPagerAdapter so it can act on the selected page. start brings an
 * existing instance forward instead of stacking a new one.
 */
package com.evdalia.wddgsocial.action.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.dynamic.helper.DynamicTabPagerAdapter;
import com.evdalia.wddgsocial.action.my.MeFragment;

/**
 * The older version's main screen: the dynamic tabs (DynamicTab, in a pager) and "me" (MeFragment), switched by the
 * two tabs at the bottom.
 */
public class MainActivity extends BaseActivity implements MainContract.MainView {

    private MainPresenter mPresenter;
    private ViewPager pager;
    private View me;

    /** Opens the main screen (brought to the front if it is open), with the extras of whoever opens it. */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a running MainActivity is reused and the activities above
        // it are closed, so later extras reach it through onNewIntent, not onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_main);
        mPresenter = new MainPresenter(this);
        pager = findViewById(R.id.main_pager);
        me = findViewById(R.id.main_me);
        final DynamicTabPagerAdapter adapter = new DynamicTabPagerAdapter(getSupportFragmentManager(), this, pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.onPageSelected(position);
            }
        });
        // On recreation the fragment manager restores MeFragment itself; adding it again would put
        // a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_me, MeFragment.newInstance()).commit();
        }
        findViewById(R.id.tab_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMe(false);
            }
        });
        findViewById(R.id.tab_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMe(true);
            }
        });
    }

    /**
     * Only visibility changes, so both the pager's pages and MeFragment keep their state while
     * hidden.
     */
    private void showMe(boolean show) {
        pager.setVisibility(show ? View.GONE : View.VISIBLE);
        me.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
