/*
 * Shows one row per SupportListBean.ResultListBean, with the user's name and a circular avatar
 * loaded through GlideUtil. The caller supplies the list at construction and may register an
 * OnItemClickListener. Tapping a row's layout reports the position the row was bound at, unless
 * JinjinUtil.isFastDoubleClick() reports true.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.SupportListBean;
import com.evdalia.wddgsocial.main.trends.view.holder.SupportListViewHolder;

import java.util.List;

public class SupportListAdapter extends RecyclerView.Adapter<SupportListViewHolder> {

    private Context mContext;
    private List<SupportListBean.ResultListBean> mSupportList;

    public SupportListAdapter(Context context, List<SupportListBean.ResultListBean> supportList) {
        mContext = context;
        mSupportList = supportList;
    }

    @NonNull
    @Override
    public SupportListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root gives the row no parent layout params at inflation time.
        return new SupportListViewHolder(View.inflate(mContext, R.layout.layout_item_support_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull SupportListViewHolder holder, final int position) {
        final SupportListBean.ResultListBean resultListBean = mSupportList.get(position);
        // A null entry leaves the holder as it was last bound, with no change to text, avatar or
        // click handling.
        if (null != resultListBean) {
            String userName = resultListBean.getUserName();

            // An empty or null name is set as an empty string explicitly, so a reused holder does
            // not keep the previous user's name.
            if (TextUtils.isEmpty(userName)) {
                holder.mTvNckName.setText("");
            } else {
                holder.mTvNckName.setText(userName);
            }

            GlideUtil.loadWebPictureCircle(mContext, resultListBean.getUserAvatar(), holder.mIvAvatar);

            //itemView的点击事件
            holder.mRlLayout.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // A tap rejected by isFastDoubleClick returns before the item listener runs.
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mSupportList == null ? 0 : mSupportList.size();
    }

    //Item的点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional; when unset, row taps do nothing after the double-click check.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
