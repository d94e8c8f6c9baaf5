/*
 * Backs a RecyclerView that shows picked image paths as thumbnails, followed by an add tile while
 * fewer than three paths are present. getItemCount adds one extra slot when the list holds under
 * three items. getItemViewType marks the slot whose position equals the list size as that add
 * tile. onBindViewHolder then either wires the add tile to the add-picture callback or loads the
 * image with Glide and attaches its delete and click handlers. The list given to the constructor
 * is kept by reference, so deleting a tile also removes the path from the caller's list.
 */
package com.evdalia.moudle.usermoudle.ui.rel_dym;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.moudle.usermoudle.R;

import java.util.List;

/**
 * 图片显示选择列表，末尾带添加项.
 */
public class PlaybackImagePathAdapter extends RecyclerView.Adapter<PlaybackImagePathAdapter.ViewHolder> {
    /**
     * getItemViewType returns this for the trailing add tile. Both types inflate the same layout
     * and differ only in how onBindViewHolder fills it.
     */
    public static final int TYPE_CAMERA = 1;//相机、添加
    public static final int TYPE_PICTURE = 2;//图片内容
    private LayoutInflater mInflater;
    private Activity activity;
    // 图片集合
    List<String> imglist;
    // 宽
    int width1;
    RoundedImageView imageView;
    private onAddPicClickListener mOnAddPicClickListener;//添加
    private OnItemImgClickListener onItemImgClickListener; //图片点击

    /**
     * Receives the adapter position of a tapped image tile.
     */
    interface OnItemImgClickListener { //图片点击事件
        void onItemClick(int position);
    }

    //Item图片点击事件处理
    public void setOnItemImgClickListener(OnItemImgClickListener onItemImgClickListener) {
        // onBindViewHolder reads this field at bind time and attaches no item click listener while
        // it is null, so tiles bound before this call stay without one until they are rebound.
        this.onItemImgClickListener = onItemImgClickListener;
    }

    /**
     * 添加图片点击事件
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    /**
     * 构造
     *
     * @param activity           上下文
     * @param imglist            图片集合
     * @param mOnAddPicClickListener 添加图片事件
     */
    public PlaybackImagePathAdapter(Activity activity, List<String> imglist, onAddPicClickListener mOnAddPicClickListener) {
        super();
        this.activity = activity;
        // The list is stored, not copied, so the delete handler's remove also changes the caller's
        // list.
        this.imglist = imglist;
        this.mInflater = LayoutInflater.from(activity);
        WindowManager wm = this.activity.getWindowManager();
        width1 = wm.getDefaultDisplay().getWidth();
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public PlaybackImagePathAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.user_image_adapter_playback, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final PlaybackImagePathAdapter.ViewHolder viewHolder, final int position) {
        // The add tile shows a fixed drawable and forwards taps to the add-picture callback. Its
        // delete control is made INVISIBLE, which still keeps its layout space.
        if (getItemViewType(position) == TYPE_CAMERA) {
            //相机
            viewHolder.mImg.setImageResource(R.drawable.addimg_1x);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            //删除图标 隐藏
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            //显示删除图标
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            //删除点击事件
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind, because
                    // earlier deletions shift tiles without rebinding them. NO_POSITION means the
                    // holder no longer maps to an item, and the tap is then ignored.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // 删除该图片
                        imglist.remove(position);
                        // notifyItemRemoved animates the removal, and the range change rebinds the
                        // following tiles to their new positions. Example: deleting position 0 of
                        // [a, b] leaves [b], the count drops from 3 to 2, and the add tile moves
                        // to position 1. Deleting one of three paths brings the add tile back,
                        // so the count stays 3.
                        notifyItemRemoved(position);
                        if (imglist.size() == 2) {
                            notifyItemInserted(imglist.size());
                        }
                        notifyItemRangeChanged(position, imglist.size());
                    }
                }
            });


            // Glide center-crops into the tile and shows the default picture both while loading
            // and when the path fails to load.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.user_pic_defaul)
                    .error(R.mipmap.user_pic_defaul)
                    .skipMemoryCache(false);

            Glide.with(activity)
                    .load(imglist.get(position))
                    .apply(options)
                    .into(viewHolder.mImg);

            // 图片点击事件
            if (onItemImgClickListener != null) {
                // Passes the position that is current at tap time, so it stays right after
                // deletions shift tiles.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = viewHolder.getAdapterPosition();
                        onItemImgClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // Example: two paths give 3 items, the third being the add tile. Three paths give 3 items
        // and no add tile.
        if (imglist.size() < 3) { //最多3张
            return imglist.size() + 1;
        } else {
            return imglist.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //判断是否展示相机
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * True only for the slot right after the last image. With three images that slot lies past
     * getItemCount, so no add tile appears. Both branches set size to the list size.
     */
    private boolean isShowAddItem(int position) {
        int size = 0;
        if (imglist.size() == 0) {
            size = 0;
        } else {
            size = imglist.size();
        }
        return position == size;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv); //展示图片
            ll_del = view.findViewById(R.id.ll_del);   //删除图片
        }
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素;相机 或 内容
    private class ItemDetail extends RecyclerView.ViewHolder {

        public ItemDetail(View view) {
            super(view);
        }

        /**
         * 加载图片
         *
         * @param url
         */
        public void initData(final String url, final int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.user_pic_defaul)
                    .error(R.mipmap.user_pic_defaul)
                    .skipMemoryCache(false);
            Glide.with(activity).load(url).apply(options).into(imageView);
        }
    }
}
