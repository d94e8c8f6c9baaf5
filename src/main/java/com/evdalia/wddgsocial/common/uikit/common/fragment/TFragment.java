package com.evdalia.wddgsocial.common.uikit.common.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdalia.wddgsocial.common.base.BaseActivity;

/**
 * Base fragment of the IM kit: the id of the container it goes into (see UI.addFragment) and
 * typed view lookup.
 */
public abstract class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) getView().findViewById(resId);
    }

    /** Syncs the server time through the hosting screen. */
    public void initTimeStamp() {
        ((BaseActivity) getActivity()).initTimeStamp();
    }
}
