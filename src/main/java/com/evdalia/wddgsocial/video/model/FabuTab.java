/*
 * Each page pairs its position in the pager adapter with the Fragment class to create for it;
 * VIDEO, the only page, sits at index 0.
 */
package com.evdalia.wddgsocial.video.model;

import androidx.fragment.app.Fragment;

import com.evdalia.wddgsocial.video.view.frangment.VideoShootingFragment;

/** The pages of the video publishing screen. */
public enum FabuTab {
    VIDEO(0, VideoShootingFragment.class);

    /** 在adapter里获得时的index */
    public final int tabIndex;
    /** fragment字节码 */
    public final Class<? extends Fragment> clazz;

    FabuTab(int tabIndex, Class<? extends Fragment> clazz) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
    }
}
