/*
 * Binds up to nine liker avatars from a list of like beans to a RecyclerView, loading each user's
 * avatar URL as a circular image and reporting avatar taps by position. getItemCount caps the
 * count while onBindViewHolder reads the list directly, so binding stays within the first nine
 * entries.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.view.holder.TrendsSupportViewHolder;

import java.util.List;

public class TrendsSupportAdapter extends RecyclerView.Adapter<TrendsSupportViewHolder> {

    private List<TrendsListBean.DyLikeListBean> mSupportList;
    private Context mContext;
    /**
     * Cap on shown avatars: twelve likes show nine, and four likes show four.
     */
    private int mLimitCount = 9;
    private OnItemClickListener mOnItemClickListener;

    public TrendsSupportAdapter(Context context, List<TrendsListBean.DyLikeListBean> supportList) {
        mContext = context;
        mSupportList = supportList;
    }

    @NonNull
    @Override
    public TrendsSupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrendsSupportViewHolder(View.inflate(mContext, R.layout.layout_item_trends_support_avatar, null));
    }

    @Override
    public void onBindViewHolder(@NonNull TrendsSupportViewHolder holder, int position) {
        // The position is always below getItemCount, so only the first nine entries are read. A
        // null list never reaches this point because the count is then zero.
        String url = mSupportList.get(position).getUserAvatar();
        GlideUtil.loadWebPictureCircle(mContext, url, holder.mIvSupportAvatar);

        // Rebinding replaces the click handler so it reports the current position. Taps flagged by
        // JinjinUtil.isFastDoubleClick are ignored, and nothing is reported while no listener is
        // set.
        holder.mIvSupportAvatar.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (JinjinUtil.isFastDoubleClick()) return;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mSupportList == null) {
            return 0;
        } else {
            if (mSupportList.size() >= mLimitCount) {
                return mLimitCount;
            }
            return mSupportList.size();
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
