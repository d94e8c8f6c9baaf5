/*
 * Holds the views of one row in a red envelope list. The head image, nickname, time and amount
 * views are looked up once when the row view is created and exposed as public fields.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

/**
 * Description：红包列表item
 */
public class RedEnvelopViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_head;
    public TextView tv_nike;
    public TextView tv_time;
    public TextView tv_money;

    public RedEnvelopViewHolder(@NonNull View itemView) {
        super(itemView);

        iv_head = itemView.findViewById(R.id.iv_head);
        tv_nike = itemView.findViewById(R.id.tv_nike);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_money = itemView.findViewById(R.id.tv_money);
    }

}
