/*
 * Feeds a grid of chosen image Uris, in which a null entry stands for the "add image" cell, and
 * shows at most four of them. getView reuses a tagged holder, sizes the image and add views as
 * squares, loads the Uri, and shows either the add text for a null entry or the delete icon for a
 * picture. Taps are debounced and sent to one optional listener; the adapter itself never deletes
 * anything, but binding a row may drop a trailing null from the caller's list.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.trends.view.holder.PublishTrendsImageViewHolder;

import java.util.List;

// 发布动态的相册适配器
public class PublishTrendsImageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This limit caps the number of rows shown and sets when a trailing add cell is dropped.
     */
    private int mLimitCount = 4;
    private List<Uri> mPreviewList;

    private PublishTrendsImageAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(int position);

        void onItemDelete(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public PublishTrendsImageAdapter(Context context, List<Uri> previewList) {
        mContext = context;
        mPreviewList = previewList;
    }

    @Override
    public int getCount() {
        if (mPreviewList == null) {
            return 0;
        }

        // For example, five entries show as four rows, and three entries show as three.
        if (mPreviewList.size() >= mLimitCount) {
            return mLimitCount;
        } else {
            return mPreviewList.size();
        }
    }

    @Override
    public Uri getItem(int position) {
        // A null list yields a null item; this is the same value that marks the add cell.
        if (mPreviewList == null) {
            return null;
        }
        return mPreviewList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable when entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PublishTrendsImageViewHolder holder;
        // A new row keeps its holder in the view's tag, so a recycled row skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_publish_trends_image_content, null);
            holder = new PublishTrendsImageViewHolder();

            holder.mIvImage = convertView.findViewById(R.id.iv_item_publish_trends_item_image);
            holder.mIvDelete = convertView.findViewById(R.id.iv_item_publish_trends_item_delete);
            holder.mTvAddImage = convertView.findViewById(R.id.tv_item_publish_trends_add_image);
            convertView.setTag(holder);
        } else {
            holder = (PublishTrendsImageViewHolder) convertView.getTag();
        }

        Uri uri = mPreviewList.get(position);

        // The side is a third of the screen width after 40 px are taken off; for example, a 1080
        // px wide screen gives (1080 - 40) / 3 = 346 px.
        int width = (ScreenUtil.getDisplayWidth() - 40) / 3;

        ViewGroup.LayoutParams imagePic = holder.mIvImage.getLayoutParams();
        imagePic.width = width;
        imagePic.height = width;
        holder.mIvImage.setLayoutParams(imagePic);

        ViewGroup.LayoutParams addImage = holder.mTvAddImage.getLayoutParams();
        addImage.width = width;
        addImage.height = width;
        holder.mTvAddImage.setLayoutParams(addImage);

        GlideUtil.loadUriPictureRound(mContext, uri, holder.mIvImage);

        // Tapping the image or the add text both call onItemClick with the same position; the
        // listener can tell them apart by whether the entry at that position is null.
        holder.mIvImage.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        if (uri == null) {
            holder.mTvAddImage.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) holder.mTvAddImage, View.VISIBLE);
            // The delete icon is made INVISIBLE rather than GONE, so the cell keeps the same
            // layout whether or not it has a picture.
            holder.mIvDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvAddImage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) holder.mTvAddImage, View.GONE);
            holder.mIvDelete.setVisibility(View.VISIBLE);
        }

        // Binding a row removes a trailing "add image" cell once the list holds at least the limit,
        // then triggers a rebind. This changes the caller's list.
        if (mPreviewList.size() >= mLimitCount && mPreviewList.get(mPreviewList.size() - 1) == null) {
            // For example, three pictures plus the null add cell make four entries; the null is
            // removed and the rebind shows three picture rows.
            mPreviewList.remove(mPreviewList.size() - 1);
            notifyDataSetChanged();
        }

        holder.mIvDelete.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            if (mOnItemClickListener != null) {
                // Only the bound position is reported; the caller removes the entry from the list
                // and notifies the adapter.
                mOnItemClickListener.onItemDelete(position);
            }
        });

        holder.mTvAddImage.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        return convertView;
    }
}
