package com.evdalia.wddgsocial.common.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * One row of a list adapter: it inflates its layout, finds its views once, and shows each item it is given.
 */
public abstract class TViewHolder {

    protected Context context;
    protected View view;
    protected BaseAdapter adapter;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    protected View findView(int id) {
        return view.findViewById(id);
    }

    /**
     * Called by the adapter the row belongs to, once per row, e.g. from its getView when convertView is null.
     */
    public View getView(ViewGroup parent, BaseAdapter adapter) {
        this.adapter = adapter;
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        inflate();
        return view;
    }

    /**
     * Called by the adapter for every item the row shows.
     */
    public void show(Object item) {
        refresh(item);
    }
}
