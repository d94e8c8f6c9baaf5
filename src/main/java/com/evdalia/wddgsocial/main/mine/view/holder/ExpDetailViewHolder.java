/*
 * Caches the title, time and value text views of one detail row so that an adapter can fill them
 * on each bind without searching again.
 */
package com.evdalia.wddgsocial.main.mine.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

public class ExpDetailViewHolder extends RecyclerView.ViewHolder {
  public TextView mTvItemTitle;
  public TextView mTvItemTime;
  public TextView mTvItemValue;

    /**
     * A missing id in the row layout leaves the matching field null.
     */
    public ExpDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvItemTitle = itemView.findViewById(R.id.tv_item_exp_detail_title);
        mTvItemTime = itemView.findViewById(R.id.tv_item_exp_detail_time);
        mTvItemValue = itemView.findViewById(R.id.tv_item_exp_detail_value);
    }
}
