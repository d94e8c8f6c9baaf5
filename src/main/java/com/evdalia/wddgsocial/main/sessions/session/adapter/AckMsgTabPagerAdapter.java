/*
 * Sets up a sliding tab pager with one AckMsgTabFragment per AckMsgTab constant, with tab count,
 * cache count and page count all equal to the number of constants. The constructor first reuses
 * any fragment of the same class that the FragmentManager still holds, such as after a restore,
 * and creates a new one otherwise. Each fragment is linked back to this adapter and given its tab
 * before it is stored at the tab's index in the inherited fragments array. Page titles come from
 * the tab's string resource.
 */
package com.evdalia.wddgsocial.main.sessions.session.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evdalia.wddgsocial.common.custom.viewpager.SlidingTabPagerAdapter;
import com.evdalia.wddgsocial.main.sessions.session.fragment.tab.AckMsgTabFragment;
import com.evdalia.wddgsocial.main.sessions.session.model.AckMsgTab;

import java.util.Iterator;
import java.util.List;

/**
 * description : Simple fragment pager adapter.
 */
public class AckMsgTabPagerAdapter extends SlidingTabPagerAdapter {

    @Override
    public int getCacheCount() {
        // Asks the base class to keep every tab's page cached, not just the neighbours of the
        // current page.
        return AckMsgTab.values().length;
    }

    /**
     * Construct method.
     *
     * @param fragmentManager fragment manager
     * @param context         context object
     * @param viewPager       Fragment show view pager
     */
    public AckMsgTabPagerAdapter(FragmentManager fragmentManager, Context context, ViewPager viewPager) {
        // The application context is passed on rather than the caller's context, so the adapter
        // does not keep the given context alive.
        super(fragmentManager, AckMsgTab.values().length, context.getApplicationContext(), viewPager);
        for (AckMsgTab tab : AckMsgTab.values()) {
            try {
                AckMsgTabFragment fragment = null;
                // An already attached fragment whose exact class equals tab.clazz is reused, so
                // restored fragments are not duplicated; subclasses do not match, and the first
                // match wins.
                List<Fragment> cacheFragment = fragmentManager.getFragments();
                if (cacheFragment != null) {
                    for (Fragment f : cacheFragment) {
                        if (f.getClass() == tab.clazz) {
                            fragment = (AckMsgTabFragment) f;
                            break;
                        }
                    }
                }
                if (fragment == null) {
                    // A new fragment needs a public no-argument constructor; if reflection fails,
                    // the exception is only printed and that tab's slot is left as the base class
                    // set it.
                    fragment = tab.clazz.newInstance();
                }
                fragment.setState(this);
                fragment.attachTabData(tab);
                // tab.tabIndex must lie between zero and the number of constants minus one, or the
                // array store throws.
                fragments[tab.tabIndex] = fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence result = "";
        // An unknown position or a zero resId yields an empty title instead of an exception.
        AckMsgTab tab = AckMsgTab.fromTabIndex(position);
        int resId = tab != null ? tab.resId : 0;
        if (resId != 0) {
            result = context.getText(resId);
        }
        return result;
    }

    @Override
    public int getCount() {
        return AckMsgTab.values().length;
    }
}
