/*
 * Caches a label row's one ImageView, looked up once at construction, so a RecyclerView adapter
 * can fill it on every bind.
 */
package com.evdalia.wddgsocial.main.trends.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

/**
 * 首页标签
 */
public class LabelViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_image;

    public LabelViewHolder(@NonNull View itemView) {
        super(itemView);

        iv_image = itemView.findViewById(R.id.iv_image);
    }
}
