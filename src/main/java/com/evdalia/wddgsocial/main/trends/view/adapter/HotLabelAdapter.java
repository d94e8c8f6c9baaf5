/*
 * Shows label names as text cells in a RecyclerView and sends each tap to one listener.
 * onBindViewHolder writes the bean's name into the cell and lets the cell grow to fill its row
 * when it is laid out by a flexbox manager. The list is held by reference and a null list shows no
 * rows.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.trends.model.bean.HotLabelListBean;
import com.evdalia.wddgsocial.main.trends.view.holder.DyLabelViewHolder;

import java.util.List;

public class HotLabelAdapter extends RecyclerView.Adapter<DyLabelViewHolder> {

    private Context mCtx;
    private List<HotLabelListBean> mDataList;
    private OnAdapterItemClickListener onAdapterItemClickListener;

    public HotLabelAdapter(Context context, List<HotLabelListBean> list) {
        this.mCtx = context;
        this.mDataList = list;
    }

    @NonNull
    @Override
    public DyLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the RecyclerView's layout manager sets its
        // layout params when the view is added.
        View view = View.inflate(mCtx, R.layout.layout_text, null);
        return new DyLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DyLabelViewHolder holder, int position) {

        HotLabelListBean bean = mDataList.get(position);
        if (bean != null) {
            // An empty name clears the text, so a recycled holder does not keep the label it
            // showed before.
            if (!TextUtils.isEmpty(bean.name)) {
                holder.tvText.setText(bean.name);
            } else {
                holder.tvText.setText("");
            }
        }
        ViewGroup.LayoutParams lp = holder.tvText.getLayoutParams();
        // Flex grow is set only when the text view's params are flexbox params; any other params
        // are left as they are.
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) lp;
            flexboxLp.setFlexGrow(1.0f);
        }
        // The tap passes on the bean and the position held at bind time, so the listener from
        // setOnAdapterItemClickListener needs to be set before the user can tap a cell.
        holder.tvText.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onAdapterItemClickListener.onItemClick(bean, position);
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {

        void onItemClick(HotLabelListBean bean, int position);

    }
}
