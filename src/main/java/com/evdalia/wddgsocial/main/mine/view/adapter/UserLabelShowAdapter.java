/*
 * Shows the first three labels of a list as chips with white text and a separate background for
 * each of the three slots. The chips grow to fill their flexbox row under a FlexboxLayoutManager.
 * A tap on any chip reports that label and its TextView to the listener set through
 * setOnAdapterItemClickListener. The listener must be set before the chips can be tapped.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;
import com.evdalia.wddgsocial.main.trends.view.holder.DyLabelViewHolder;

import java.util.List;

/**
 * 标签
 */
public class UserLabelShowAdapter extends RecyclerView.Adapter<DyLabelViewHolder> {

    private Context mCtx;
    private List<LabelConfigBean> mDataList;

    public UserLabelShowAdapter(Context context, List<LabelConfigBean> dataList) {
        mCtx = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public DyLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(mCtx, R.layout.layout_label_show, null);
        return new DyLabelViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DyLabelViewHolder holder, final int position) {
        // getItemCount caps positions below three, so entries past the third are never read or
        // shown.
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
        // Only positions 0, 1 and 2 are ever bound, so each chip always gets exactly one of these
        // backgrounds and a recycled holder never keeps an earlier one.
        if (position == 0) {
            holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_common_label_one));
        }
        if (position == 1) {
            holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_common_label_two));
        }
        if (position == 2) {
            holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_common_label_three));
        }
        // A fresh listener on each bind captures this bind's label, so the tap reports the chip's
        // current data.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                onAdapterItemClickListener.onItemClick(data, holder.tvText);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, six labels give three chips, one label gives one chip, and null gives none.
        if (mDataList == null) {
            return 0;
        } else if (mDataList.size() > 3) {
            return 3;
        } else {
            return mDataList.size();
        }
    }


    /**
     * The click handler calls this without a null check, so it must be set before the first tap.
     */
    private OnAdapterItemClickListener onAdapterItemClickListener;

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onItemClick(LabelConfigBean data, TextView textView);
    }

    public void getViewItem(int position) {

    }


}
