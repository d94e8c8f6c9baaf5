/*
 * Binds a list of map search suggestions to rows of item_location_db_search. Each row shows the
 * suggestion's key as the name and city—district as the address. The adapter holds the caller's
 * list itself, not a copy. A tap on a row is forwarded, as the row's bound position, to the
 * OnChildClickListener given to setChildClickListener.
 */
package com.evdalia.wddgsocial.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

public class LocationBDsearchListAdapter extends RecyclerView.Adapter {
    public OnChildClickListener mOnChildClickListener;
    /**
     * The empty list here is always replaced by the constructor argument, so passing null makes
     * getItemCount throw.
     */
    private List<SuggestionResult.SuggestionInfo> mlist = new ArrayList<>();
    private Context context;

    public LocationBDsearchListAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        this.context = context;
        this.mlist = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_db_search, parent, false);
        return new ItemDetail(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(mlist.get(position), position);
        // The position is captured when the row is bound, so a click reports the index the row had
        // at its last bind. Each rebind installs a new listener in place of the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // There is no null check, so setChildClickListener must be called before the first
                // tap.
                mOnChildClickListener.onItemInfoClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * 各种点击事件的监听
     */
    public void setChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener {
        //点击事件
        void onItemInfoClick(int position);
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAddr;
        public ItemDetail(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddr = (TextView) itemView.findViewById(R.id.tv_addr);
        }

        public void initData(SuggestionResult.SuggestionInfo info,int postion){
            tvName.setText(info.key);
            // A null city or district shows as the word null, because string concatenation turns
            // null into that text.
            tvAddr.setText(info.city+"—"+info.district);
        }
    }
}
