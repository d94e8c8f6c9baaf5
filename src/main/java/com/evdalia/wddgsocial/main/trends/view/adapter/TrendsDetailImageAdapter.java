/*
 * Supplies up to three image cells for an AdapterView, each a square ImageView whose side is a
 * third of the display width after subtracting 40. getView reuses convertView with a tag-stored
 * TrendsImageViewHolder and asks GitImageOriginWidthAndHeight for the image's original size. In
 * that callback it loads either the full URL or the URL with a thumbnail query appended. Image
 * taps report the position to an optional OnItemClickListener unless
 * JinjinUtil.isFastDoubleClick() reports true.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.GitImageOriginWidthAndHeight;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.main.trends.view.holder.TrendsImageViewHolder;

import java.util.List;

public class TrendsDetailImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<UrlListBean> mUrlList;
    private int mLimitCount = 3;    //标记超过3个不显示

    public TrendsDetailImageAdapter(Context context, List<UrlListBean> urlList) {
        mContext = context;
        mUrlList = urlList;
    }

    @Override
    public int getCount() {
        if (null == mUrlList) {
            return 0;
        } else {
            // Example: 5 URLs give 3 cells and 2 give 2, so positions passed to getView stay below
            // 3.
            return mUrlList.size() >= mLimitCount ? mLimitCount : mUrlList.size();
        }
    }

    @Override
    public UrlListBean getItem(int i) {
        // Unlike getCount, this does not apply the limit; a null list yields null.
        return mUrlList == null ? null : mUrlList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrendsImageViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag only when there is no view to
        // reuse; otherwise the tag supplies the cached ImageView.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_trends_detail_image_content, null);
            viewHolder = new TrendsImageViewHolder();
            viewHolder.mIvImage = (ImageView) convertView.findViewById(R.id.iv_item_trends_detail_item_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrendsImageViewHolder) convertView.getTag();
        }
        final UrlListBean bean = mUrlList.get(position);
        //一行显示3个
        int imageWidth = (ScreenUtil.getDisplayWidth() - 40) / 3;
        ViewGroup.LayoutParams imageViewLayoutParam = viewHolder.mIvImage.getLayoutParams();
        imageViewLayoutParam.width = imageWidth;
        imageViewLayoutParam.height = imageWidth;
        // Width and height are set equal so each cell is square, and setLayoutParams applies the
        // new size.
        viewHolder.mIvImage.setLayoutParams(imageViewLayoutParam);

        // The anonymous callback below needs a final reference to the holder.
        final TrendsImageViewHolder holder = viewHolder;

        //宽高比超过2.5的图片加载原图，否则加载裁剪后的缩略图
        GitImageOriginWidthAndHeight.getPicSize(bean.getUrl(), new GitImageOriginWidthAndHeight.OnPicListener() {
            @Override
            public void onImageSize(int width, int height) {
                // Example: 100x300 gives 300 > 250, so the full URL is loaded; 200x300 stays
                // within 2.5 and gets the thumbnail query.
                if (height > width*2.5 || height*2.5 < width) {
                    GlideUtil.loadWebPicture(mContext, bean.getUrl(), holder.mIvImage);
                } else {
                    GlideUtil.loadWebPicture(mContext, bean.getUrl() + "?imageView2/1/w/200/h/200/interlace/1", holder.mIvImage);
                }
            }
        });


        // The listener is replaced on every getView call, so it reports the position this view was
        // last bound to.
        viewHolder.mIvImage.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        return convertView;
    }

    //Item的点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional; when unset, image taps do nothing after the double-click check.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
