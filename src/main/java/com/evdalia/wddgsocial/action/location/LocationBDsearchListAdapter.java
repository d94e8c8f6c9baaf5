/*
 * Draws Baidu suggestion entries as rows showing the name and a "city—district" line, and reports
 * row taps to the registered OnChildClickListener by position. It holds the caller's list by
 * reference, so its row count and contents follow whatever the caller puts in that list before
 * calling notifyDataSetChanged.
 */
package com.evdalia.wddgsocial.action.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图搜索结果
 */
public class LocationBDsearchListAdapter extends RecyclerView.Adapter {
    /**
     * The empty ArrayList is always replaced by the constructor's list.
     */
    private List<SuggestionResult.SuggestionInfo> mlist = new ArrayList<>();
    private Context context;
    public OnChildClickListener mOnChildClickListener;

    public LocationBDsearchListAdapter(Context context, List<SuggestionResult.SuggestionInfo> mlist) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so the caller's changes show up after a
        // notify.
        this.mlist = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_db_search, parent, false);
        return new ItemDetail(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((ItemDetail) holder).initData(mlist.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound. A listener must be set through
                // setChildClickListener before a row is tapped, or this call hits null.
                mOnChildClickListener.onItemInfoClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size, so an empty result shows no rows.
        return mlist.size();
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAddr;

        public ItemDetail(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvAddr = (TextView) v.findViewById(R.id.tv_addr);
        }

        public void initData(SuggestionResult.SuggestionInfo bean, int position) {

            tvName.setText(bean.key);

            // For example, city "A" and district "B" give "A—B"; a null field is shown as the text
            // "null".
            tvAddr.setText(bean.city + "—" + bean.district);
        }


    }



    public void setChildClickListener(OnChildClickListener childClick) {
        this.mOnChildClickListener = childClick;
    }

    public interface OnChildClickListener {

        void onItemInfoClick(int position);
    }
}
