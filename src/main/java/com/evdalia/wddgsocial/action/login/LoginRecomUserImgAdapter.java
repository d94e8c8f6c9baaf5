/*
 * Shows a horizontal row of small round avatar images, one per URL string in the list passed to
 * the constructor. Each row item is built in code rather than inflated from a layout. Each item is
 * a white-bordered circle whose negative right margin makes it overlap its neighbour. Glide loads
 * each image when a row is bound. The adapter keeps the caller's list reference, so the item count
 * and bound URLs come from that list at the moment RecyclerView asks.
 */
package com.evdalia.wddgsocial.action.login;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.wddgsocial.R;

import java.util.List;

public class LoginRecomUserImgAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<String> likelist;
    RoundedImageView imageView;

    RequestOptions options1;

    /**
     * Glide options for every avatar: centre-cropped, the default avatar drawable both while
     * loading and on failure, and the memory cache skipped.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.touxiang_icon)
            .error(R.drawable.touxiang_icon)
            .skipMemoryCache(true);

    public LoginRecomUserImgAdapter(Activity activity, List<String> likelist) {
        this.activity = activity;
        this.likelist = likelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh view is built for each holder, and the field is overwritten each time.
        imageView = new RoundedImageView(activity);
        int width = PixelUtil.dp2px(activity, 28);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                width,
                width);
        imageView.setLayoutParams(param);
        // A corner radius of half the side turns the square into a circle; for example, 28dp at
        // density 2 gives 56px, so the radius is 28px.
        imageView.setCornerRadius(0.5f * width);
        imageView.setBorderWidth(4f);
        imageView.setBorderColor(0xFFFFFFFF);
        // The copy constructor carries over only the 28dp width and height from the LinearLayout
        // params, so the margin can be set on RelativeLayout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
        // 负的右边距，使头像互相重叠
        params.setMargins(0, 0, -PixelUtil.dp2px(activity, 8), 0);
        imageView.setLayoutParams(params);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemDetail(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemDetail) holder).initData(likelist.get(position), position);
    }

    @Override
    public int getItemCount() {
        return likelist.size();
    }

    private class ItemDetail extends RecyclerView.ViewHolder {

        public ItemDetail(View itemView) {
            super(itemView);
        }


        /**
         * Binding loads the URL string straight into the holder's root view, which is the
         * RoundedImageView created above.
         */
        public void initData(String like, int position) {
                Glide.with(activity).load(like)
                        .apply(options).into((ImageView) itemView);
        }
    }
}
