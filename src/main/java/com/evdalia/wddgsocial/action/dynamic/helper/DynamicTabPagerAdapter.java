/*
 * Builds one fragment per DynamicTab when the adapter is constructed and stores it at slot
 * tabIndex-2. It maps pager positions back to tabs by adding 2.
 */
package com.evdalia.wddgsocial.action.dynamic.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.evdalia.baselib.base.BaseTabFragment;

import java.util.Iterator;
import java.util.List;

public class DynamicTabPagerAdapter extends DynamicSlidingTabPagerAdapter {

    @Override
    public int getCacheCount() {
        return DynamicTab.values().length;
    }

    public DynamicTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        // The application context is kept, so titles can be resolved later without holding the
        // activity.
        super(fm, DynamicTab.values().length, context.getApplicationContext(), pager);

        // 创建所有缓存的Fragment（如果之前创建过，则会复用之前的）
        for (DynamicTab dynamicTab : DynamicTab.values()) {
            BaseTabFragment f = null;
            try {
                // 先获取之前的，这样可以实现状态保留
                List<Fragment> fs = fm.getFragments();
                if (fs != null) {
                    Iterator<Fragment> it = fs.iterator();
                    while (it.hasNext()) {
                        Fragment ft = it.next();
                        // Matching is by exact class, so a subclass instance is not reused, and
                        // the first match wins.
                        if (ft.getClass() == dynamicTab.clazz) {
                            f = (BaseTabFragment) ft;
                            break;
                        }
                    }
                }
                if (f == null)
                    f = dynamicTab.clazz.newInstance();

                // setState lets the fragment call back into isCurrent on this adapter.
                f.setState(this);
                // NEARBY has tabIndex 2, so it lands in slot 0.
                this.fragments[dynamicTab.tabIndex-2] = f;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() { return DynamicTab.values().length; }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 looks up tabIndex 2, which is NEARBY; an unknown tab or a zero resource gives
        // an empty title.
        DynamicTab mainTab = DynamicTab.fromTabIndex(position+2);
        int resId = mainTab != null ? mainTab.resId : 0;
        return resId != 0 ? context.getText(resId) : "";
    }
}
