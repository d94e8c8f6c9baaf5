/*
 * Hosts the Mine tab by creating a MineFragment on init, adding it through the host UI activity,
 * and forwarding current-tab events to it.
 */
package com.evdalia.wddgsocial.main.mine.view.fragment;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.evdalia.wddgsocial.main.MainTabFragment;
import com.evdalia.wddgsocial.main.model.MainTab;

/**
 * 主tab 我的fragment
 */

public class MainMineFragment extends MainTabFragment {
    private MineFragment fragment;

    public MainMineFragment() {
        setContainerId(MainTab.MINE.fragmentId);
    }

    /**
     * 通过 getActivity().addFragment(fragment)方式添加fragment。
     */
    @Override
    protected void onInit() {
        fragment = new MineFragment();
        fragment.setContainerId(R.id.fl_main_tab_mine_fragment_container);
        // Keeps the instance addFragment returns; getActivity() must be a UI or the cast throws.
        fragment = (MineFragment) ((UI) getActivity()).addFragment(fragment);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        // The fragment stays null until onInit runs, so earlier calls are not forwarded.
        if (fragment != null) {
            fragment.onCurrent();
        }
    }

    /**
     * Re-clicking the selected tab does nothing.
     */
    @Override
    public void onCurrentTabClicked() {
    }
}
