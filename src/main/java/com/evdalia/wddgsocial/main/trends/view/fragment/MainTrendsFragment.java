/*
 * Hosts the trends tab of the main screen. It claims the tab's container id, and on initialization
 * adds a TrendsFragment into its own container through the host activity.
 */
package com.evdalia.wddgsocial.main.trends.view.fragment;

import android.os.Bundle;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.evdalia.wddgsocial.main.MainTabFragment;
import com.evdalia.wddgsocial.main.model.MainTab;
import com.evdalia.wddgsocial.main.sessions.view.holder.FuncViewHolder;

/**
 * 首页TAB-动态
 */
public class MainTrendsFragment extends MainTabFragment {

    private TrendsFragment fragment;

    /**
     * The container id comes from MainTab.TRENDS, which ties this fragment to that tab's slot.
     */
    public MainTrendsFragment() {
        setContainerId(MainTab.TRENDS.fragmentId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 执行第一次初始化
        onCurrent();
    }

    @Override
    protected void onInit() {
        addContactFragment();
    }

    /**
     * Tapping the already selected trends tab again does nothing.
     */
    @Override
    public void onCurrentTabClicked() {

    }

    private void addContactFragment() {
        fragment = new TrendsFragment();
        fragment.setContainerId(R.id.fl_main_tab_trends_fragment_container);
        // The host activity must be a UI, or this cast fails. The field keeps the instance that
        // addFragment returns rather than the one built here.
        fragment = (TrendsFragment) ((UI) getActivity()).addFragment(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 主页退出时注销未读数变化监听
        FuncViewHolder.unRegisterUnreadNumChangedCallback();
    }
}
