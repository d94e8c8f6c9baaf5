/*
 * Base RecyclerView adapter in which the view type is itself the layout resource id.
 * getItemViewType returns the default layout id, onCreateViewHolder inflates whatever id it
 * receives, and onBindViewHolder passes the holder's helper, the position and the list item to the
 * subclass's fillData. The data is a plain list read directly by getItem and getItemCount.
 */
package com.evdalia.baselib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemRecyclerViewHolder> {
    protected Context mContext;
    protected BaseOnRVItemClickListener mOnRVItemClickListener;
    protected RecyclerView mRecyclerView;
    /**
     * Public and replaceable through setList or the three-argument constructor. The caller's list
     * reference is kept, not copied, and replacing it sends no change notification.
     */
    public List<Object> list = new ArrayList<>();

    protected int mDefaultItemLayoutId;
    protected int mDefaultItemType;

    public BaseItemAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = mRecyclerView.getContext();
    }

    public BaseItemAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this(recyclerView);
        mDefaultItemLayoutId = itemLayoutId;
    }

    /**
     * The raw List is stored as the data list and its items are handed to fillData as Object.
     */
    public BaseItemAdapter(RecyclerView recyclerView, int itemLayoutId, List mlist) {
        this(recyclerView);
        mDefaultItemLayoutId = itemLayoutId;
        list = mlist;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    @Override
    public BaseItemRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id to inflate. The click listener is captured when the holder is
        // created, so set it before the RecyclerView creates holders.
        return new BaseItemRecyclerViewHolder(this, mRecyclerView, LayoutInflater.from(mContext).inflate(viewType, parent, false), mOnRVItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseItemRecyclerViewHolder baseItemRecyclerViewHolder, int position) {
        fillData(baseItemRecyclerViewHolder.getViewHolderHelper(), position, getItem(position));
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 这里接口处理 数据填充
     */
    protected abstract void fillData(BaseViewHolderHelper helper, int position, Object object);

    public void setOnRVItemClickListener(BaseOnRVItemClickListener onRVItemClickListener) {
        mOnRVItemClickListener = onRVItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means no layout id was passed. A subclass that neither passes one nor overrides this
        // method fails on the first item.
        if (mDefaultItemLayoutId == 0) {
            throw new RuntimeException("请在 " + getClass().getSimpleName() + " 中重写 getItemViewType 方法返回布局资源 id，" +
                    "或者使用 BGARecyclerViewAdapter 两个参数的构造方法 BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId)");
        }
        return mDefaultItemLayoutId;
    }

    public int getItemType(int position) {
        return mDefaultItemType;
    }

}
