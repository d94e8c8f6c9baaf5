/*
 * Shows up to nine post pictures as equal square tiles and opens a preview of all of them when one
 * is tapped. The constructor reads the display width once. onCreateViewHolder turns that width
 * into a tile size for a bare ImageView. onBindViewHolder loads the tile's URL through Glide and
 * sets a click that starts SelectedPreviewActivity with every URL and the tapped index.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicPicBeean;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainDynamicImgAdapter extends RecyclerView.Adapter {
    ImageView imageView;
    private Activity activity;
    List<MainDynamicPicBeean> imglist;
    /**
     * Display width in pixels, read once in the constructor, so tile size keeps that value for the
     * adapter's lifetime.
     */
    int width1;

    public void setData() {
    }

    public MainDynamicImgAdapter(Activity activity, List<MainDynamicPicBeean> imglist) {
        this.activity = activity;
        this.imglist = imglist;
        WindowManager wm1 = activity.getWindowManager();
        width1 = wm1.getDefaultDisplay().getWidth();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.WHITE);
        // Each tile is one third of the width left after subtracting 32dp. For example, at 1080 px
        // and density 3 that is (1080 - 96) / 3 = 328 px square, and the 8dp right and bottom
        // padding (24 px there) forms the gap between tiles, leaving 304 px for the picture.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                (width1 - PixelUtil.dp2px(activity, 32)) / 3,
                (width1 - PixelUtil.dp2px(activity, 32)) / 3));
        imageView.setPadding(0, 0, PixelUtil.dp2px(activity, 8), PixelUtil.dp2px(activity, 8));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemDetail(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(imglist.get(position).getiContentUrl(), position);
        // The URL list covers the whole imglist, not only the nine tiles shown, so the preview can
        // go past the last visible tile while position still indexes the same order.
        final List<String> list = new ArrayList<>();
        for (MainDynamicPicBeean bean : imglist) {
            list.add(bean.getiContentUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelectedPreviewActivity.class);
                //设置当前预览对应的位置
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("position",position);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine items; any longer list keeps its extra entries for the preview
        // only.
        return imglist.size() <= 9 ? imglist.size() : 9;
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        public ItemDetail(View v) {
            super(v);
        }

        public void initData(final String url, int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop().placeholder(R.mipmap.user_pic_defaul).error(R.mipmap.user_pic_defaul)
                    .skipMemoryCache(false);
            Glide.with(activity).load(url).apply(options).into((ImageView) itemView);
        }
    }


}
