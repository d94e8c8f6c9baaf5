package com.evdalia.wddgsocial.main.mine.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

/**
 * One row of the red envelope record: who it came from, when, and the amount.
 */
public class RedEnvelopeRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_from;
    public TextView tv_time;
    public TextView tv_money;

    public RedEnvelopeRecordViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_from = itemView.findViewById(R.id.tv_from);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_money = itemView.findViewById(R.id.tv_money);
    }
}
