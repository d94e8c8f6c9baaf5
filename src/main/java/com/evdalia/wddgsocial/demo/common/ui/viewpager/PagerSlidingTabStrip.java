package com.evdalia.wddgsocial.demo.common.ui.viewpager;

/** The tab strip's events that a pager adapter takes: a tap and a double tap on the tab already shown. */
public class PagerSlidingTabStrip {

    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }
}
