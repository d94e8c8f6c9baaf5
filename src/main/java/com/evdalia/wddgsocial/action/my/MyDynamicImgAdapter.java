/*
 * Shows up to nine picture URLs as square cells sized for three per row, in a grid. Tapping a cell
 * opens SelectedPreviewActivity with every URL and the tapped index. The cell size is taken from
 * the screen width read in the constructor.
 */
package com.evdalia.wddgsocial.action.my;

import android.app.Activity;
import android.content.Intent;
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
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;
import com.evdalia.wddgsocial.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDynamicImgAdapter extends RecyclerView.Adapter {
    private Activity activity;
    List<CpContentpicture> imglist;
    int width1;
    /**
     * Refers only to the most recently created cell. Each onCreateViewHolder replaces it.
     */
    ImageView imageView;
    public MyDynamicImgAdapter(Activity activity, List<CpContentpicture> imglist) {
        this.activity = activity;
        this.imglist = imglist;
        WindowManager wm1 = activity.getWindowManager();
        width1 = wm1.getDefaultDisplay().getWidth();
    }

    public void setData() {

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        imageView=new ImageView(activity);
        // Cell side is (screen width minus 32 dp) divided by 3. On a 1080 px screen where 32 dp is
        // 96 px, that gives (1080-96)/3 = 328 px. The right and bottom padding of 8 dp forms the
        // gap between cells.
        imageView.setLayoutParams(new LinearLayout.LayoutParams((width1 - PixelUtil.dp2px(activity,32))/3, (width1 - PixelUtil.dp2px(activity,32))/3));
        imageView.setPadding(0,0, PixelUtil.dp2px(activity,8), PixelUtil.dp2px(activity,8));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ItemDetail itemDetail=new ItemDetail(imageView);

        return itemDetail;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(imglist.get(position).getIcontenturl(), position);
        // All URLs are collected, including any beyond the nine shown, so the preview can page
        // through the whole set.
        final List<String> list=new ArrayList<>();
        for (CpContentpicture bean:imglist
             ) {
            list.add(bean.getIcontenturl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelectedPreviewActivity.class);
                // Passes the tapped cell's index alongside the full URL list, so the preview opens
                // at that picture.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("position", position);//点击位置
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most nine cells. For example, 12 pictures give 9 and 4 pictures give 4.
        return imglist.size()<=9?imglist.size():9;
    }
    private class ItemDetail extends RecyclerView.ViewHolder {

        public ItemDetail(View v) {
            super(v);
        }

        public void initData(final String url, int position) {
            // Unlike the feed adapter's options, this one allows the memory cache. Placeholder and
            // error both use the default picture.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.user_pic_defaul)
                    .error(R.mipmap.user_pic_defaul)
                    .skipMemoryCache(false);
            Glide.with(activity).load(url).apply(options).into((ImageView) itemView);
        }
    }
}
