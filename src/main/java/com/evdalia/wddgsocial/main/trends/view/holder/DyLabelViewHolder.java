/*
 * Caches a label row's one TextView so a RecyclerView adapter can set its text on each bind
 * without searching the view tree again.
 */
package com.evdalia.wddgsocial.main.trends.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

/**
 *时间轴列表页标签ViewHolder
 */
public class DyLabelViewHolder extends RecyclerView.ViewHolder {

    public TextView tvText;

    public DyLabelViewHolder(@NonNull View itemView) {
        super(itemView);

        // This is null if the given item view has no child with R.id.tv_text.
        tvText = itemView.findViewById(R.id.tv_text);
    }
}
