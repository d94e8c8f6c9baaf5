/*
 * Shows up to three images from a list of URL beans as equal square thumbnails and reports
 * thumbnail taps by position. getCount caps the item count. getView reuses recycled rows through a
 * TrendsImageViewHolder kept in the view tag, sizes each image from the screen width, loads it
 * through GlideUtil and attaches a click handler. The list is held by reference, so changes to it
 * appear only after the host refreshes the adapter.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.main.trends.view.holder.TrendsImageViewHolder;

import java.util.List;

public class TrendsImageAdapter extends BaseAdapter {

    private List<UrlListBean> mUrlList;
    private Activity mContext;
    /**
     * Maximum number of thumbnails shown: a list of five beans yields three items, and a list of
     * two yields two.
     */
    private int mLimitCount = 3;
    private OnItemClickListener mOnItemClickListener;

    public TrendsImageAdapter(Activity context, List<UrlListBean> urlList) {
        mContext = context;
        mUrlList = urlList;
    }

    @Override
    public int getCount() {
        if (mUrlList == null) {
            return 0;
        } else {
            if (mUrlList.size() >= mLimitCount) {
                return mLimitCount;
            }
            return mUrlList.size();
        }
    }

    @Override
    public UrlListBean getItem(int position) {
        if (mUrlList == null) {
            return null;
        } else {
            return mUrlList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrendsImageViewHolder viewHolder;
        // The holder is inflated and cached only when there is no recycled row. A recycled row
        // reuses the holder from its tag, so that tag must always hold a TrendsImageViewHolder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_trends_image_content, null);

            viewHolder = new TrendsImageViewHolder();

            viewHolder.mIvImage = convertView.findViewById(R.id.iv_item_trends_item_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrendsImageViewHolder) convertView.getTag();
        }

        UrlListBean urlListBean = mUrlList.get(position);

        // Three columns share the screen width minus 40 px. On a 1080 px display that is 1040 / 3
        // = 346 px per side, because integer division drops the remainder.
        int imageViewSize = (ScreenUtil.getDisplayWidth() - 40) / 3;
        ViewGroup.LayoutParams params = viewHolder.mIvImage.getLayoutParams();
        params.width = imageViewSize;
        params.height = imageViewSize;
        viewHolder.mIvImage.setLayoutParams(params);

        GlideUtil.loadPicture(mContext, urlListBean, viewHolder.mIvImage);

        // The listener is replaced on every bind because the captured position changes when a row
        // is recycled. Taps flagged as fast repeats are dropped, and nothing happens while no
        // listener is set.
        viewHolder.mIvImage.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (JinjinUtil.isFastDoubleClick()) return;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
