/*
 * Vertical list adapter for common recommended places. It shows the name and address of each
 * LocationBean and reports taps by position to an OnCommonItemClickListener.
 * RecommendLocationAdapter then maps that position back to its own list.
 */
package com.evdalia.wddgsocial.action.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendCommonAdapter extends RecyclerView.Adapter<RecommendCommonAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * The empty list created here is always replaced by the constructor's argument, which is kept
     * as the same reference rather than copied.
     */
    private List<LocationBean> mDataList = new ArrayList<>();
    private OnCommonItemClickListener mOnCommonItemClickListener;

    public RecommendCommonAdapter(Context context, List<LocationBean> hotRecommend) {
        mContext = context;
        mDataList = hotRecommend;
    }

    public void setOnCommonItemClickListener(OnCommonItemClickListener commonItemClickListener) {
        mOnCommonItemClickListener = commonItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_common, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tv_name.setText(mDataList.get(position).getIpositionname());
        holder.tv_addr.setText(mDataList.get(position).getVaddress());
        // The position is fixed when the row is bound. The listener must be installed before any
        // row can be tapped, since onClick calls it directly.
        holder.ll_common_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnCommonItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so a null list cannot be used here.
        return mDataList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_addr;
        private LinearLayout ll_common_container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_addr = itemView.findViewById(R.id.tv_addr);
            ll_common_container = itemView.findViewById(R.id.ll_common_container);
        }
    }

    /**
     * Receives the position of the tapped row, which is an index into the list passed to the
     * constructor.
     */
    public interface OnCommonItemClickListener {
        public void onClick(int position);
    }
}
