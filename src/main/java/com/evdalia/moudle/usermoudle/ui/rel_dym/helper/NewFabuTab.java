/*
 * Tab for the photo option, pairing adapter index 0 with the media fragment class to create; the
 * fragment id is copied from the tab index.
 */
package com.evdalia.moudle.usermoudle.ui.rel_dym.helper;

import android.support.v4.app.Fragment;

import com.zhihu.matisse.internal.ui.MediaNewFragment;

public enum NewFabuTab {

    PHOTO(0, MediaNewFragment.class);

    public final int fragmentId;
    /**
     * 在adapter里获得时的index
     */
    public final int tabIndex;
    /**
     * fragment字节码
     */
    public final Class<? extends Fragment> clazz;


    NewFabuTab( int tabIndex, Class<? extends Fragment> clazz) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.fragmentId = tabIndex;
    }
}
