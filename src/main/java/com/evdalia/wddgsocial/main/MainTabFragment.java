package com.evdalia.wddgsocial.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdalia.wddgsocial.common.uikit.common.fragment.TabFragment;
import com.evdalia.wddgsocial.main.model.MainTab;

/**
 * A page of the main screen: shows its tab's layout, and fills it (onInit) the first time the
 * page is current.
 */
public abstract class MainTabFragment extends TabFragment {
    private MainTab tabData;
    private boolean loaded;

    public void attachTabData(MainTab tabData) {
        this.tabData = tabData;
    }

    protected abstract void onInit();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(tabData.layoutId, container, false);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        if (!loaded && getView() != null) {
            loaded = true;
            onInit();
        }
    }
}
