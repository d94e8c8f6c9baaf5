/*
 * Shows at most the first three labels of a list as display-only chips, with no click handling.
 * Each chip has white text and a background chosen by its slot: first, second or third. When a
 * FlexboxLayoutManager lays the chips out, each one grows to fill the spare width of its row.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.trends.view.holder.DyLabelViewHolder;

import java.util.List;

/**
 * 标签
 */
public class UserLabelDyShowAdapter extends RecyclerView.Adapter<DyLabelViewHolder> {

    private Context mCtx;
    private List<LabelConfigBean> mDataList;

    public UserLabelDyShowAdapter(Context context, List<LabelConfigBean> dataList) {
        mCtx = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public DyLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(mCtx, R.layout.layout_label_dy_show, null);
        return new DyLabelViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DyLabelViewHolder holder, final int position) {
        // position is always below three because of the cap in getItemCount, so only the first
        // three entries are read.
        final LabelConfigBean data = mDataList.get(position);
        if (data != null) {
            holder.tvText.setText(data.LabelName);
        }
        ViewGroup.LayoutParams layoutParams = holder.tvText.getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) layoutParams;
            flexboxLp.setFlexGrow(1);
        }
        holder.tvText.setTextColor(mCtx.getResources().getColor(R.color.white));
        // Positions run only from 0 to 2, so every bound chip gets exactly one of these three
        // backgrounds and a recycled holder never keeps a stale one.
        if (position == 0) {
            holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_common_label_one));
        }
        if (position == 1) {
            holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_common_label_two));
        }
        if (position == 2) {
            holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_common_label_three));
        }
    }

    @Override
    public int getItemCount() {
        // For example, a list of five labels shows three chips, a list of two shows two, and null
        // shows none.
        if (mDataList == null) {
            return 0;
        } else if (mDataList.size() > 3) {
            return 3;
        } else {
            return mDataList.size();
        }
    }

}
