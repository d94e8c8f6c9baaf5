/*
 * Lays out a dynamic's pictures as square cells, at most nine, sized from the display width read
 * once in the constructor. Each bound cell loads its picture. When tapped, it opens
 * SelectedPreviewActivity with the URLs of every picture in the list and the tapped position.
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
import com.evdalia.baselib.entity.response.dynamic.CpContentpicture;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicImgAdapter extends RecyclerView.Adapter {
    private Activity activity;
    List<CpContentpicture> imglist;
    ImageView imageView;
    int width1;

    public DynamicImgAdapter(Activity activity, List<CpContentpicture> imglist) {
        this.activity = activity;
        this.imglist = imglist;
        WindowManager wm1 = activity.getWindowManager();
        // Read once; cells created later keep this width.
        width1 = wm1.getDefaultDisplay().getWidth();
    }

    public void setData() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.WHITE);
        // Three cells per row after 32dp is set aside; 1080px at density 3 gives (1080 - 96) / 3 =
        // 328px per side.
        imageView.setLayoutParams(new LinearLayout.LayoutParams((width1 - PixelUtil.dp2px(activity, 32)) / 3, (width1 - PixelUtil.dp2px(activity, 32)) / 3));
        // The 8dp right and bottom padding sits inside the cell, so it spaces pictures apart
        // without changing the cell size.
        imageView.setPadding(0, 0, PixelUtil.dp2px(activity, 8), PixelUtil.dp2px(activity, 8));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemDetail(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(imglist.get(position).getIcontenturl(), position);
        // Built from the whole list, not only the nine shown, so the preview receives pictures
        // beyond the ninth as well.
        final List<String> list = new ArrayList<>();
        for (CpContentpicture bean : imglist) {
            list.add(bean.getIcontenturl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(activity, SelectedPreviewActivity.class);
                    // Passed as Serializable, which ArrayList implements.
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most nine cells are shown however many pictures there are.
        return imglist.size() <= 9 ? imglist.size() : 9;
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        public ItemDetail(View v) {
            super(v);
        }

        public void initData(String url, int position) {
            // The memory cache stays enabled; a default picture shows while loading and on error.
            RequestOptions options = new RequestOptions()
                    .centerCrop().placeholder(R.mipmap.user_pic_defaul).error(R.mipmap.user_pic_defaul).skipMemoryCache(false);
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into((ImageView) itemView);
        }
    }
}
