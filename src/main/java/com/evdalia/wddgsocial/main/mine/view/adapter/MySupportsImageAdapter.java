/*
 * An image-grid adapter that shows at most three square images from a list of UrlListBean, reusing
 * row views through a TrendsImageViewHolder stored as the view's tag. Each image's size comes from
 * the display width. Taps are sent by position to the listener set with setOnItemClickListener.
 */
package com.evdalia.wddgsocial.main.mine.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.main.trends.view.holder.TrendsImageViewHolder;

import java.util.List;

/**
 * “我的” 页 -> “他人点赞我”页 的图片部分
 *
 */
public class MySupportsImageAdapter extends BaseAdapter{

    private Activity mContext;
    private List<UrlListBean> mUrlList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Upper bound on the number of cells that getCount reports, whatever the size of mUrlList.
     */
    private int mLimitCount = 3;

    public MySupportsImageAdapter(Activity context, List<UrlListBean> urlList) {
        mContext = context;
        mUrlList = urlList;
    }

    @Override
    public int getCount() {
        if(mUrlList == null) return 0;
        // Caps the count: 5 URLs give 3 cells, 2 URLs give 2, and a null list gives 0.
        if(mUrlList.size() >= mLimitCount) return mLimitCount;
        return mUrlList.size();
    }

    @Override
    public UrlListBean getItem(int i) {
        if(mUrlList == null) return null;
        // Only a null list is guarded; the index goes straight to List.get, so any out-of-range
        // index throws as List.get does.
        return mUrlList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TrendsImageViewHolder viewHolder ;
        // A new view is inflated only when none is offered for reuse; otherwise the holder saved
        // with setTag is read back.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_my_supports_image_content, null);
            viewHolder = new TrendsImageViewHolder();
            viewHolder.mIvImage = convertView.findViewById(R.id.iv_item_my_supports_item_image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (TrendsImageViewHolder) convertView.getTag();
        }

        // mUrlList is non-null here, because getCount returns 0 for a null list and so no view is
        // requested.
        UrlListBean bean = mUrlList.get(position);

        // Three equal squares across the display after 40 units are taken off; for a display width
        // of 1080, integer division gives (1080 - 40) / 3 = 346.
        int width = (ScreenUtil.getDisplayWidth() - 20 * 2) / 3;
        ViewGroup.LayoutParams layoutParams = viewHolder.mIvImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        viewHolder.mIvImage.setLayoutParams(layoutParams);
        GlideUtil.loadPicture(mContext, bean, viewHolder.mIvImage);

        // The click listener is set again on every bind, so the position it reports belongs to the
        // current row and not to an earlier use of the view. Taps return early while
        // JinjinUtil.isFastDoubleClick() is true.
        viewHolder.mIvImage.setOnClickListener(view->{
            if(JinjinUtil.isFastDoubleClick()) return;

            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(position);
            }
        });

        return convertView;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * 设置 点击事件
     * @param onItemClickListener     点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
}
