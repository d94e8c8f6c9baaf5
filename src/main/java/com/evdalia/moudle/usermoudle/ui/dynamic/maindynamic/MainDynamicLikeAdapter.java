/*
 * Renders round avatars of users who liked a post, up to 27 of them, and routes a tap on an avatar
 * by sign-in state. Each holder's view is a RoundedImageView sized from the screen width. Binding
 * loads the avatar through Glide with the shared options field. The click reads UserHelper at tap
 * time to choose between the user's own dynamic page, ModuleRouteService.getUserName, or the login
 * screen.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.baselib.entity.response.dynamic.LikeUserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.utils.DensityUtil;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.moudle.usermoudle.R;

import java.util.List;

public class MainDynamicLikeAdapter extends RecyclerView.Adapter {
    RoundedImageView imageView;
    /**
     * One options object is shared by every bind; it skips Glide's memory cache, so a rebind
     * reloads the avatar from disk cache or network, with the default avatar as placeholder and
     * error image.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop().placeholder(R.drawable.touxiang_icon).error(R.drawable.touxiang_icon)
            .skipMemoryCache(true);
    private Activity activity;
    private List<LikeUserBean> likelist;
    RequestOptions options1;

    public MainDynamicLikeAdapter(Activity activity, List<LikeUserBean> likelist) {
        this.activity = activity;
        this.likelist = likelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        imageView = new RoundedImageView(activity);
        // Width is one ninth of the screen width minus 77dp (41 + 36). For example, at 1080 px and
        // density 3, (1080 - 231) / 9 = 94 px, and a corner radius of half that, 47 px, makes the
        // image a circle.
        int w = (int) ((DensityUtil.getScreenWidth(activity) - PixelUtil.dp2px(activity, 41 + 36)) / 9);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                w, w));
        imageView.setCornerRadius((float) (w * 0.5));
        // The params are rebuilt as RelativeLayout params that copy the w-by-w size, so that a 5dp
        // right and bottom margin can be added.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
        lp.setMargins(0, 0, PixelUtil.dp2px(activity, 5), PixelUtil.dp2px(activity, 5));
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemDetail(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(likelist.get(position).getvUserAvatar(), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance(activity).getUserBean() != null) {
                    long fromId = UserHelper.getInstance(activity).getUserId();
                    // Tapping your own avatar goes straight to the dynamic page with that id; any
                    // other id is passed as a decimal string to ModuleRouteService.getUserName.
                    if (fromId == likelist.get(position).getiLikeUserID()) {
                        ARouter.getInstance().build("/app/userDynamic")
                                .withLong("userId", likelist.get(position).getiLikeUserID())
                                .navigation(activity);
                    } else {
                        ModuleRouteService.getUserName("" + likelist.get(position).getiLikeUserID(), activity);
                    }
                } else {
                    ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return likelist.size() <= 27 ? likelist.size() : 27;
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        public ItemDetail(View v) {
            super(v);
        }

        public void initData(final String url, final int position) {
            Glide.with(activity).load(url).apply(options).into((ImageView) itemView);

        }
    }

}
