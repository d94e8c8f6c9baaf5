/*
 * Binds a list of label beans to a RecyclerView, with each item showing the label's icon with
 * rounded corners, and reports item taps by adapter position. The data list is held by reference
 * and its size is the item count, with a null list counting as zero. The click listener is read at
 * bind time, so it must be set before items are bound to take effect.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.custom.NineImageCombine;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.LabelBean;
import com.evdalia.wddgsocial.main.trends.view.holder.LabelViewHolder;

import java.util.List;

public class TrendsLabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {

    private List<LabelBean> mData;
    private Activity mContext;

    private OnAdapterItemClickListener onAdapterItemClickListener;

    public TrendsLabelAdapter(Activity context, List<LabelBean> data){
        this.mContext = context;
        this.mData = data;
    }


    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item view is inflated from layout_label_image_item and wrapped in a
        // LabelViewHolder, which supplies the iv_image target.
        View view = View.inflate(mContext, R.layout.layout_label_image_item, null);
        return new LabelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if(mData == null){
            return 0;
        }
    return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        LabelBean labelBean = mData.get(position);
        // A null bean leaves the holder untouched, including its click handler.
        if(labelBean == null){
            return;
        }else{
            // The image is loaded only while the activity is still alive. The check is on
            // getIcon(), the same URL that is passed in.
            if(!TextUtils.isEmpty(labelBean.getIcon()) && null != mContext && !mContext.isDestroyed()){
                // The 6 dp corner radius is converted to pixels for the current display before
                // loading.
                GlideUtil.loadWebPictureRoundRd(mContext, labelBean.getIcon(), NineImageCombine.dp2px(mContext,6), holder.iv_image);
            }
        }

        // The lambda captures the position passed to this bind. When no listener is set, no click
        // handler is attached at all.
        if(null != onAdapterItemClickListener) {
            holder.itemView.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                onAdapterItemClickListener.onItemClick(position);
            });
        }
    } 

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        onAdapterItemClickListener = listener;
    }

    public interface OnAdapterItemClickListener {
        void onItemClick(int position);
    }
}
