package com.evdalia.wddgsocial.common.custom.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdalia.wddgsocial.common.uikit.common.fragment.TabFragment;

/**
 * Pages of tab fragments that the subclass puts into {@link #fragments}; the page that the pager
 * turns to is told through TabFragment.onCurrent.
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter implements TabFragment.State {
    protected final TabFragment[] fragments;
    protected final Context context;
    private final ViewPager pager;

    public SlidingTabPagerAdapter(FragmentManager manager, int count, Context context, ViewPager pager) {
        super(manager);
        this.fragments = new TabFragment[count];
        this.context = context;
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragments[position].onCurrent();
            }
        });
    }

    /** How many pages the pager keeps alive besides the current one. */
    public abstract int getCacheCount();

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public boolean isCurrent(TabFragment fragment) {
        return fragments[pager.getCurrentItem()] == fragment;
    }
}
