/*
 * Caches the lone avatar ImageView of one item in a row of support avatars, so the adapter can set
 * the image on each bind.
 */
package com.evdalia.wddgsocial.main.trends.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

/**
 * 时间轴ViewHolder类
 */
public class TrendsSupportViewHolder extends RecyclerView.ViewHolder {

    /**
     * 头像
     */
    public ImageView mIvSupportAvatar;

    public TrendsSupportViewHolder(@NonNull View itemView) {
        super(itemView);

        // This is null if the item view lacks this id.
        mIvSupportAvatar = itemView.findViewById(R.id.iv_item_trends_item_support_avatar);
    }
}
