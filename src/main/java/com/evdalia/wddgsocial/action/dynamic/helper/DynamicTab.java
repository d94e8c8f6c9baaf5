/*
 * Lists the dynamic-screen tabs, each tying a tab index to a fragment class and a title string
 * resource; fragmentId always equals tabIndex.
 */
package com.evdalia.wddgsocial.action.dynamic.helper;

import com.evdalia.baselib.base.BaseTabFragment;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicFragment;
import com.evdalia.wddgsocial.R;

/**
 * DynamicTab
 */
public enum DynamicTab {
    // 附近
    NEARBY(2, MainDynamicFragment.class, R.string.main_tab_dynamic); // 消息动态

    public final int tabIndex;
    public final Class<? extends BaseTabFragment> clazz;
    public final int resId;
    public final int fragmentId;

    DynamicTab(int index, Class<? extends BaseTabFragment> clazz, int resId){
        this.tabIndex = index;
        this.clazz = clazz;
        this.resId = resId;
        this.fragmentId = index;
    }

    /**
     * Linear search over all constants; an index with no tab, such as 0, gives null, which callers
     * must check.
     */
    public static final DynamicTab fromTabIndex(int index) {
        for (DynamicTab mainTab: DynamicTab.values()) {
            if (mainTab.tabIndex == index)
                return mainTab;
        }
        return null;
    }
}
