/*
 * Holds the views of one account row, found once by id when the holder is built so that binding
 * code can set them without searching again.
 */
package com.evdalia.wddgsocial.main.mine.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

public class AccountViewHolder extends RecyclerView.ViewHolder {
    public TextView tvText;
    public ImageView iv_head;
    public TextView tv_change_account;
    public LinearLayout ll_tip_show;
    public TextView tv_tip_num;

    /**
     * findViewById returns null for an id the inflated layout lacks, so any field here may be null
     * if the row layout changes.
     */
    public AccountViewHolder(View view) {
        super(view);
        tvText = view.findViewById(R.id.tv_text);
        iv_head = view.findViewById(R.id.iv_head);
        tv_change_account = view.findViewById(R.id.tv_change_account);
        ll_tip_show = view.findViewById(R.id.ll_tip_show);
        tv_tip_num = view.findViewById(R.id.tv_tip_num);
    }
}
