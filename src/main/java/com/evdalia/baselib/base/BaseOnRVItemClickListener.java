/*
 * Callback for a RecyclerView item click, given the parent, the item view and its position.
 */
package com.evdalia.baselib.base;

import android.view.View;
import android.view.ViewGroup;

public interface BaseOnRVItemClickListener {
	void onRVItemClick(ViewGroup parent, View itemView, int position);
}
