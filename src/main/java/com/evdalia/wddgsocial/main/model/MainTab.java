package com.evdalia.wddgsocial.main.model;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.MainTabFragment;
import com.evdalia.wddgsocial.main.mine.view.fragment.MainMineFragment;
import com.evdalia.wddgsocial.main.sessions.view.fragment.MainSessionsFragment;
import com.evdalia.wddgsocial.main.trends.view.fragment.MainTrendsFragment;

/**
 * The main screen's tabs, in their order: the page fragment, its title and its layout.
 */
public enum MainTab {
    TRENDS(0, MainTrendsFragment.class, R.string.trends, R.layout.main_tab_trends),
    SESSIONS(1, MainSessionsFragment.class, R.string.sessions, R.layout.main_tab_sessions),
    MINE(2, MainMineFragment.class, R.string.mine, R.layout.main_tab_mine);

    public final int tabIndex;
    public final Class<? extends MainTabFragment> clazz;
    public final int resId;
    /** The page's own id, given to its fragment as container id. */
    public final int fragmentId;
    public final int layoutId;

    MainTab(int index, Class<? extends MainTabFragment> clazz, int resId, int layoutId) {
        this.tabIndex = index;
        this.clazz = clazz;
        this.resId = resId;
        this.fragmentId = index;
        this.layoutId = layoutId;
    }

    public static MainTab fromTabIndex(int tabIndex) {
        for (MainTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
