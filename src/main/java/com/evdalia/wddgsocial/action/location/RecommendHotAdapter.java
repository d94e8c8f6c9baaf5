/*
 * Grid cell adapter for hot recommended places. Each cell shows the place name and, when the bean
 * carries a picture URL, an image loaded with Glide. Taps are reported by adapter position to an
 * OnHotItemClickListener, which RecommendLocationAdapter uses to look up the LocationBean in the
 * same list.
 */
package com.evdalia.wddgsocial.action.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotAdapter extends RecyclerView.Adapter<RecommendHotAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * The empty list created here is always replaced by the constructor's argument, kept as the
     * same reference.
     */
    private List<LocationBean> mDataList = new ArrayList<>();
    private OnHotItemClickListener mOnHotItemClickListener;

    public RecommendHotAdapter(Context context, List<LocationBean> hotRecommend) {
        mContext = context;
        mDataList = hotRecommend;
    }

    public void setOnHotItemClickListener(OnHotItemClickListener hotItemClickListener) {
        mOnHotItemClickListener = hotItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_hot, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tv_name.setText(mDataList.get(position).getIpositionname());

        //RequestOptions这个类就是Glide全局请求参数，它可以给Glide配置一些请求的参数
        RequestOptions options = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.ALL);

       // With DiskCacheStrategy.ALL from the options above, Glide keeps both the original download
       // and the transformed image on disk, so a cell scrolled back into view can reload without
       // fetching again.
       String url=mDataList.get(position).getVpictrue();
        // A null or empty URL hides the image view. Both branches set visibility because a
        // recycled cell may still hold the visibility and picture of the item it showed before.
        if(TextUtils.isEmpty(url)){
            holder.iv_name.setVisibility(View.GONE);
        }else{
            holder.iv_name.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mDataList.get(position).getVpictrue())
                    .apply(options)
                    .into(holder.iv_name);
        }


        // The position is captured at bind time, and the listener has to be installed before a
        // cell is tapped, since onClick calls it directly.
        holder.ll_hot_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnHotItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_name;
        private LinearLayout ll_hot_container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_name = itemView.findViewById(R.id.iv_name);
            ll_hot_container = itemView.findViewById(R.id.ll_hot_container);
        }
    }

    /**
     * Gets the position of the tapped cell in the list handed to the constructor.
     */
    public interface OnHotItemClickListener {
        public void onClick(int position);
    }
}
