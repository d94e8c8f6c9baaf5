package com.evdalia.baselib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that builds itself from hooks: its view is inflated from getViewId(), then
 * findViewById(), initView() and initData() run in that order, all before the fragment starts.
 */
public abstract class BaseNewFragment extends BaseFragment {
    /** The host activity, from when the view is built. */
    protected Activity activity;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(getViewId(), container, false);
        findViewById();
        initView();
        initData();
        return rootView;
    }

    /** A view of this fragment's layout. */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected abstract int getViewId();

    /** Looks up the views the fragment keeps. */
    protected abstract void findViewById();

    protected abstract void initView();

    public abstract void initData();
}
