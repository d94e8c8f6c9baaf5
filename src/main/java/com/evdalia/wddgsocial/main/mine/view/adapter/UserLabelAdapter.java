/*
 * Shows a list of LabelConfigBean labels as chips in a RecyclerView, binding each chip from the
 * list passed in at construction. Labels with IsSelect true get light text on a filled background,
 * and the others get dark text on an outlined one. When a FlexboxLayoutManager lays the chips out,
 * each one is set to grow into the spare width of its row. Taps are passed to the listener given
 * through setOnAdapterItemClickListener, which must be set before any chip can be tapped.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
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
public class UserLabelAdapter extends RecyclerView.Adapter<DyLabelViewHolder> {

    private Context mCtx;
    /**
     * The caller's list is kept by reference, so the caller's later changes show once the adapter
     * is notified.
     */
    private List<LabelConfigBean> mDataList;

    public UserLabelAdapter(Context context, List<LabelConfigBean> dataList) {
        mCtx = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public DyLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params in the XML root are not applied, so the layout
        // manager supplies them when the view is attached.
        View inflate = View.inflate(mCtx, R.layout.layout_label, null);
        return new DyLabelViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DyLabelViewHolder holder, final int position) {
        final LabelConfigBean data = mDataList.get(position);
        if (data != null) {
            holder.tvText.setText(data.LabelName);
            // Both branches set the colour and the background, so a recycled holder never keeps
            // the previous label's selected look.
            if (data.IsSelect) {
                holder.tvText.setTextColor(Color.parseColor("#ffffff"));
                holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_common_round_gay_30_bg));
            } else {
                holder.tvText.setTextColor(Color.parseColor("#333333"));
                holder.tvText.setBackground(mCtx.getDrawable(R.drawable.shape_radus_line));
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.tvText.getLayoutParams();
        // The type check leaves other layout managers untouched. A flex grow of 1 lets the chips
        // in one row share its leftover width.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) layoutParams;
            flexboxLp.setFlexGrow(1);
        }
        // The listener is replaced on every bind, so a tap reports the label now bound to this
        // holder, not one from an earlier bind.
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
        // A null list counts as empty, so nothing is bound.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * onClick calls this without a null check, so it must be set before the first tap.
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
