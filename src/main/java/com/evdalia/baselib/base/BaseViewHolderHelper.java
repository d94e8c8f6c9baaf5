/*
 * Caches the views of one RecyclerView row by id: the first getView for an id searches the
 * holder's itemView and stores the result, and later calls return the stored view. The typed
 * getters and the chainable setText all go through getView.
 */
package com.evdalia.baselib.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds the views of one list row by id, once each, for an adapter's fillData.
 */
public class BaseViewHolderHelper {
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseItemRecyclerViewHolder holder;

    /**
     * parent is not kept; only the holder's itemView is ever searched.
     */
    public BaseViewHolderHelper(ViewGroup parent, BaseItemRecyclerViewHolder holder) {
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id stores null, so the next call searches for it again.
            view = holder.itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with a ClassCastException in
        // the caller.
        return (T) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public BaseViewHolderHelper setText(int id, CharSequence text) {
        getTextView(id).setText(text);
        return this;
    }

    /** The row's own view. */
    public View getConvertView() {
        return holder.itemView;
    }

    public BaseItemRecyclerViewHolder getRecyclerViewHolder() {
        return holder;
    }
}
