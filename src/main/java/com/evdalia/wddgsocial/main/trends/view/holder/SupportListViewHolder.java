/*
 * Caches the container, avatar and nickname views of one support-list row, found once when the
 * holder is built, so a RecyclerView adapter can bind each item without repeated lookups.
 */
package com.evdalia.wddgsocial.main.trends.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

public class SupportListViewHolder extends RecyclerView.ViewHolder {

    /**
     * 布局
     */
    public RelativeLayout mRlLayout;

    /**
     * 头像
     */
    public ImageView mIvAvatar;

    /**
     * 昵称
     */
    public TextView mTvNckName;

    public SupportListViewHolder(@NonNull View itemView) {
        super(itemView);

        // Each lookup uses an item_support_list id; an id missing from the inflated layout leaves
        // that field null.
        mRlLayout = itemView.findViewById(R.id.rl_item_support_list_layout);
        mIvAvatar = itemView.findViewById(R.id.iv_item_support_list_avatar);
        mTvNckName = itemView.findViewById(R.id.tv_item_support_list_nick_name);
    }
}
