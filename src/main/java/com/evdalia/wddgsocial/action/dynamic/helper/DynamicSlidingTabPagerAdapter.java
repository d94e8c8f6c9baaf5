/*
 * Keeps a fixed array of tab fragments, filled by a subclass, and turns pager and tab-strip events
 * into calls on those fragments. A selection or scroll tells the new fragment it is current, tells
 * the previously recorded one it was left, and then records the new position. Fragments ask back
 * through isCurrent, which checks the pager's current item. Tab clicks and double taps are
 * forwarded to the fragment at that index.
 */
package com.evdalia.wddgsocial.action.dynamic.helper;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.evdalia.baselib.base.BaseTabFragment;
import com.evdalia.wddgsocial.demo.common.ui.viewpager.PagerSlidingTabStrip;

/**
 * DynamicSlidingTabPagerAdapter
 * 这是一个基于PagerSlidingTabStrip完成Pager切换和事件响应的 {@link android.support.v4.view.PagerAdapter} 实现类。
 * 其核心是在View Pager的事件分发中，将事件传递到对应的Fragment中。
 */

public abstract class DynamicSlidingTabPagerAdapter extends FragmentPagerAdapter implements
        BaseTabFragment.State, PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener
{

    /**
     * Starts at 0, so a first selection other than 0 sends onLeave to slot 0.
     */
    private int lastPostion = 0; // 上一次选中的位置
    /**
     * Sized once in the constructor and filled by the subclass; unfilled slots stay null.
     */
    protected final BaseTabFragment[] fragments; // 缓存的Fragment列表
    protected final Context context; // 上下文环境
    private final ViewPager pager;

    public abstract int getCacheCount(); // 缓存容量

    public DynamicSlidingTabPagerAdapter(FragmentManager fm, int size, Context context, ViewPager pager) {
        super(fm);
        this.fragments = new BaseTabFragment[size];
        this.context = context;
        this.pager = pager;
        lastPostion = 0;
    }

    @Override
    public BaseTabFragment getItem(int pos) {
        return fragments[pos];
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract CharSequence getPageTitle(int position);

    @Override
    public boolean isCurrent(BaseTabFragment f) {
        // True only when f is the very same instance stored in the slot the pager currently shows.
        boolean current = false;
        int select = pager.getCurrentItem();
        for (int i = 0; i < fragments.length; i++)
            if (f == fragments[i] && i == select) {
                current = true;
                break;
            }
        return current;
    }

    /**
     * Not part of the adapter contract, so the pager's page-change wiring must call it; the new
     * page gets onCurrent before the old one gets onLeave.
     */
    public void onPageSelected(int position) {
        BaseTabFragment fragment = getFragmentByPosition(position);
        if (fragment != null) {
            fragment.onCurrent();
            onLeave(position);
        }
    }

    private void onLeave(int position) {
        // lastPostion is read before it is overwritten, so the previous fragment is notified: last
        // 0 and position 1 sends onLeave to slot 0, then stores 1.
        BaseTabFragment last = position == lastPostion ? null : getFragmentByPosition(lastPostion);
        lastPostion = position;
        if (last != null)
            last.onLeave();
    }

    public void onPageScrolled(int position) {
        BaseTabFragment fragment = getFragmentByPosition(position);
        if (fragment != null) {
            fragment.onCurrentScrolled();
            onLeave(position);
        }
    }

    private BaseTabFragment getFragmentByPosition(int position) {
        // Positions such as -1 or fragments.length give null, which every caller treats as nothing
        // to notify.
        return (position < 0 || position >= fragments.length) ? null : fragments[position];
    }

    @Override
    public void onCurrentTabClicked(int position) {
        BaseTabFragment fragment = getFragmentByPosition(position);
        if (fragment != null) fragment.onCurrentTabClicked();
    }

    @Override
    public void onCurrentTabDoubleTap(int position) {
        BaseTabFragment fragment = getFragmentByPosition(position);
        if (fragment != null) fragment.onCurrentTabDoubleTap();
    }

}
