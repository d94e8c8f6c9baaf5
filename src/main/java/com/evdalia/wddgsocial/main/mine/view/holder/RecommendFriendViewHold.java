/*
 * Caches the views of one recommended-user row: avatar, nickname, a second text line, gender icon,
 * add text view, distance, and a bottom layout holding a point text view. Each view is found by id
 * once when the holder is built, so binding code can fill the row without searching again.
 */
package com.evdalia.wddgsocial.main.mine.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

public class RecommendFriendViewHold extends RecyclerView.ViewHolder {
    public ImageView iv_head;
    public TextView tv_nick_name;
    public TextView tv_other;
    public ImageView iv_gender;
    public TextView tv_add;
    public TextView tv_distance;
    public LinearLayout ll_content_bottom;
    public TextView tv_point;

    /**
     * Ids such as iv_head are generic and also used by AccountViewHolder; any of these fields is
     * null if the inflated layout lacks its id.
     */
    public RecommendFriendViewHold(View itemView) {
        super(itemView);
        iv_head = itemView.findViewById(R.id.iv_head);
        tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
        tv_other = itemView.findViewById(R.id.tv_other);
        iv_gender = itemView.findViewById(R.id.iv_gender);
        tv_add = itemView.findViewById(R.id.tv_add);
        tv_distance = itemView.findViewById(R.id.tv_distance);
        ll_content_bottom = itemView.findViewById(R.id.ll_content_bottom);
        tv_point = itemView.findViewById(R.id.tv_point);
    }
}
