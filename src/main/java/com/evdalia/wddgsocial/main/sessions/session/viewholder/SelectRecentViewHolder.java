/*
 * Holds the views of one row in a list for choosing a recent session. The head image and name
 * views are looked up once when the row view is created and exposed as public fields.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.ui.imageview.HeadImageView;

/**
 * Description：最近会话选择列表item
 */
public class SelectRecentViewHolder extends RecyclerView.ViewHolder {

    public HeadImageView iv_head;
    public TextView tv_name;

    public SelectRecentViewHolder(View itemView) {
        super(itemView);

        iv_head = itemView.findViewById(R.id.iv_head);
        tv_name = itemView.findViewById(R.id.tv_name);


    }
}
