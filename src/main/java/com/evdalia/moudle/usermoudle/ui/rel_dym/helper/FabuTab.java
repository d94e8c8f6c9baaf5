/*
 * Tab for the video option, pairing adapter index 0 with the fragment class to create; the
 * fragment id is simply a copy of the tab index.
 */
package com.evdalia.moudle.usermoudle.ui.rel_dym.helper;

import android.support.v4.app.Fragment;

import com.evdalia.moudle.usermoudle.ui.rel_dym.fragment.VideoShootingFragment;

public enum FabuTab {

    VIDEO(0, VideoShootingFragment.class);

    public final int fragmentId;
    /**
     * 在adapter里获得时的index
     */
    public final int tabIndex;
    /**
     * fragment字节码
     */
    public final Class<? extends Fragment> clazz;


    FabuTab( int tabIndex, Class<? extends Fragment> clazz) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.fragmentId = tabIndex;
    }
}
