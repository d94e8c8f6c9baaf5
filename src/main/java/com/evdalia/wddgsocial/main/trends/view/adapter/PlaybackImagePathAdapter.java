/*
 * Shows up to three picked image paths in a RecyclerView, followed by one "add" cell while there
 * is room for more. getItemCount adds the extra cell when the list holds fewer than three paths,
 * and getItemViewType marks the position equal to the list size as that cell. The add cell
 * forwards taps to the listener passed to the constructor. A picture cell loads its path with
 * Glide, removes its entry from the shared list when its delete area is tapped, and reports taps
 * on the image to an optional listener.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.wddgsocial.R;

import java.util.List;

public class PlaybackImagePathAdapter extends RecyclerView.Adapter<PlaybackImagePathAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    /**
     * TYPE_PICTURE is one more than TYPE_CAMERA, so the two view types never share a value.
     */
    public static final int TYPE_PICTURE = TYPE_CAMERA + 1;

    List<String> imglist;                                   //主地址集合
    RoundedImageView imageView;
    private LayoutInflater mInflater;
    int width1;
    private Activity activity;
    private onAddPicClickListener mOnAddPicClickListener;

    public PlaybackImagePathAdapter(Activity activity, List<String> imglist, onAddPicClickListener mOnAddPicClickListener) {
        this.activity = activity;
        this.imglist = imglist;
        mInflater = LayoutInflater.from(activity);
        width1 = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.user_image_adapter_playback, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final int type = getItemViewType(i);    //获取类型
        // The add cell has no path to load; it shows a fixed drawable and hides the delete area.
        if (type == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.addimg_1x);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE keeps the delete area's space in the layout, so the add cell has the same
            // size as a picture cell.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) viewHolder.ll_del, View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) viewHolder.ll_del, View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read when the tap happens, not taken from the bound index,
                    // because earlier removals shift the rows; -1 means the holder is no longer
                    // bound to a row.
                    int darPosition = viewHolder.getAdapterPosition();
                    if (darPosition != -1) {
                        imglist.remove(darPosition);
                        notifyItemRemoved(darPosition);
                        // Deleting one of three pictures brings the add cell back at the end.
                        if (imglist.size() == 2) {
                            notifyItemInserted(imglist.size());
                        }
                        // The rows from the removed position onward are rebound, so their click
                        // handlers use the new positions.
                        notifyItemRangeChanged(darPosition, imglist.size());
                    }
                }
            });

            RequestOptions options1 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.nim_default_img)
                    .error(R.drawable.nim_default_img)
                    .skipMemoryCache(false);
            Glide.with(activity).load(imglist.get(i)).apply(options1).into(viewHolder.mImg);

            // The image click is wired only if a listener was set before this bind; a listener set
            // later reaches only cells bound after it.
            if (onItemImgClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        int darPosition = viewHolder.getAdapterPosition();
                        onItemImgClickListener.onItemClick(darPosition);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, two paths give three cells, the last being the add cell; three paths give
        // exactly three cells and no add cell.
        if (imglist.size() < 3) {
            return imglist.size() + 1;
        } else {
            return imglist.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    private boolean isShowAddItem(int position) {
        // The add cell sits at the index equal to the path count, so with two paths it is position
        // 2.
        return position == (imglist.size() == 0 ? 0 : imglist.size());
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }

    /**
     * This listener is optional; when it is null, picture cells do not react to taps on the image.
     */
    private OnItemImgClickListener onItemImgClickListener;

    public interface OnItemImgClickListener {
        void onItemClick(int position);
    }

    public void setOnItemImgClickListener(OnItemImgClickListener onItemImgClickListener) {
        this.onItemImgClickListener = onItemImgClickListener;
    }
}
