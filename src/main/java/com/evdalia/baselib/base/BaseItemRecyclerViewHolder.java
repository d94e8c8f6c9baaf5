/*
 * Holds its adapter, its RecyclerView and a click listener. Clicks on the item view are forwarded
 * to the listener with the current adapter position. Each holder also owns one
 * BaseViewHolderHelper, built for it here, which the adapter hands to fillData on every bind.
 */
package com.evdalia.baselib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseItemRecyclerViewHolder extends RecyclerView.ViewHolder {
    protected RecyclerView mRecyclerView;
    protected BaseItemAdapter mRecyclerViewAdapter;
    protected BaseOnRVItemClickListener mOnRVItemClickListener;
    protected Context mContext;
    protected BaseViewHolderHelper mViewHolderHelper;

    public BaseItemRecyclerViewHolder(BaseItemAdapter recyclerViewAdapter, RecyclerView recyclerView, View itemView, BaseOnRVItemClickListener onRVItemClickListener) {
        super(itemView);
        mRecyclerViewAdapter = recyclerViewAdapter;
        mRecyclerView = recyclerView;
        mContext = mRecyclerView.getContext();
        mOnRVItemClickListener = onRVItemClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null) {
                    // The position is read at click time, so it reflects moves since binding. It
                    // can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, getAdapterPositionWrapper());
                }
            }
        });
        //初始化view的holder helper
        mViewHolderHelper = new BaseViewHolderHelper(mRecyclerView, this);
    }

    /**
     * Wraps getAdapterPosition so click handling reads the position through one method.
     */
    public int getAdapterPositionWrapper() {
        return getAdapterPosition();
    }

    public BaseViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }

}
