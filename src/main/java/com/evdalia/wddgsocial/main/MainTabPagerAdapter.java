/*
 * Fills one fragment slot per MainTab, reusing a fragment of the same class that the
 * FragmentManager already holds and creating one by reflection otherwise. Each fragment gets this
 * adapter as state and its tab data, then is stored at its tabIndex. Page count, cache count and
 * titles all come from MainTab.
 */
package com.evdalia.wddgsocial.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evdalia.wddgsocial.common.custom.viewpager.SlidingTabPagerAdapter;
import com.evdalia.wddgsocial.main.model.MainTab;

import java.util.List;

/**
 * @Description 底部Tab的适配器
 */
public class MainTabPagerAdapter extends SlidingTabPagerAdapter {

    @Override
    public int getCacheCount() {
        return MainTab.values().length;
    }

    public MainTabPagerAdapter(FragmentManager manager, Context context, ViewPager viewPager) {
        super(manager, MainTab.values().length, context.getApplicationContext(), viewPager);
        for (MainTab tab : MainTab.values()) {
            MainTabFragment fragment = null;
            try {
                // The list is fetched again for every tab, so the lookup sees whatever the manager
                // holds at that point.
                List<Fragment> fragments = manager.getFragments();
                // 复用FragmentManager中已存在的同类Fragment
                if (fragments != null) {
                    for (Fragment f : fragments) {
                        // Only an exact class match is reused; a subclass instance would not
                        // match.
                        if (f.getClass() == tab.clazz) {
                            fragment = (MainTabFragment) f;
                            break;
                        }
                    }
                }
                if (fragment == null) {
                    // This needs an accessible no-argument constructor. On failure the exception
                    // is only printed and that tab's slot is never assigned.
                    fragment = tab.clazz.newInstance();
                }
                fragment.setState(this);
                fragment.attachTabData(tab);
                // tabIndex must be unique and below MainTab.values().length, or a slot is
                // overwritten or the array index fails.
                this.fragments[tab.tabIndex] = fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return MainTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resId = 0;
        MainTab tab = MainTab.fromTabIndex(position);
        if (tab != null) {
            resId = tab.resId;
        }
        // Unknown positions and tabs with resId 0 both yield an empty title.
        return resId != 0 ? context.getText(resId) : "";
    }
}
