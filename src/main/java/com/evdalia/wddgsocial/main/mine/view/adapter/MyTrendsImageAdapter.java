/*
 * An image adapter that binds up to three UrlListBean pictures as equal squares. Recycled views
 * keep their TrendsImageViewHolder in the view tag. A tap, unless JinjinUtil.isFastDoubleClick()
 * rejects it, passes the cell position to the listener registered with setOnItemClickListener.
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
 * “我的”页 -> “我的坨友圈” 页 的图片部分
 *
 */
public class MyTrendsImageAdapter extends BaseAdapter{

    private Activity mContext;
    private List<UrlListBean> mUrlList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Largest number of cells shown; getCount never reports more than this.
     */
    private int mLimitCount = 3;

    public MyTrendsImageAdapter(Activity context,List<UrlListBean>urlList) {
        mContext = context;
        mUrlList = urlList;
    }

    @Override
    public int getCount() {
        if(mUrlList == null) return 0;
        // For example, a list of 4 gives 3 and a list of 1 gives 1; a null list gives 0 through
        // the check above.
        if(mUrlList.size() >= mLimitCount) return mLimitCount;
        return mUrlList.size();
    }

    @Override
    public UrlListBean getItem(int i) {
        if(mUrlList == null) return null;
        // Returns null only when the list is null; other indexes go straight to List.get.
        return mUrlList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TrendsImageViewHolder viewHolder ;
        // The inflated layout and its image view are paired once and cached as the tag, so a later
        // reuse skips findViewById.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_my_trends_image_content, null);
            viewHolder = new TrendsImageViewHolder();
            viewHolder.mIvImage = convertView.findViewById(R.id.iv_item_my_trends_item_image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (TrendsImageViewHolder) convertView.getTag();
        }

        // This cannot meet a null list, because getCount returns 0 when mUrlList is null.
        UrlListBean bean = mUrlList.get(position);

        // Side length of each square: for a display width of 720, (720 - 40) / 3 = 226 after the
        // integer division drops the remainder.
        int width = (ScreenUtil.getDisplayWidth() - 20 * 2) / 3;
        ViewGroup.LayoutParams layoutParams = viewHolder.mIvImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        viewHolder.mIvImage.setLayoutParams(layoutParams);
        GlideUtil.loadPicture(mContext, bean, viewHolder.mIvImage);

        // The listener is replaced on each bind, so a reused view reports its new position.
        // Nothing happens if no listener has been set.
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
