/*
 * Shows up to 27 round avatars of users who liked a dynamic. onCreateViewHolder builds a
 * RoundedImageView sized from the screen width. onBindViewHolder loads the avatar through
 * ItemDetail and sets a click that opens the viewer's own dynamics, another user's page through
 * ModuleRouteService, or the login screen when nobody is signed in.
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
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.response.dynamic.LikeUserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.utils.DensityUtil;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.moudle.usermoudle.R;

import java.util.List;

public class DetailDynamicLikeAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<LikeUserBean> likelist;
    RoundedImageView imageView;
    RequestOptions options1;
    /**
     * Request options that every bind uses: center crop, a default avatar while loading or on
     * error, and the memory cache skipped.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop().placeholder(R.drawable.touxiang_icon).error(R.drawable.touxiang_icon)
            .skipMemoryCache(true);
    public DetailDynamicLikeAdapter(Activity activity, List<LikeUserBean> likelist) {
        this.activity = activity;
        this.likelist = likelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        imageView = new RoundedImageView(activity);
        // Nine cells share the screen width after 77dp is set aside; a 1080px screen at density 3
        // gives (1080 - 231) / 9.0 = 94.3, cast down to 94px.
        int w = (int) ((DensityUtil.getScreenWidth(activity) - PixelUtil.dp2px(activity, 77)) / 9.0);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(w,w));
        //设置四个角的弧度
        imageView.setCornerRadius(0.5f* w);
        // The LinearLayout params only carry the size across; they are replaced by RelativeLayout
        // params with 5dp right and bottom margins.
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
            public void onClick(View view) {
                if (UserHelper.getInstance(activity).getUserBean()!=null){
                    // A match means the avatar is the viewer's own, which opens the own-dynamics
                    // route with that id.
                    if (UserHelper.getInstance(activity).getUserId()==likelist.get(position).getiLikeUserID()){
                        ARouter.getInstance()
                                .build("/app/userDynamic")
                                .withLong("userId", likelist.get(position).getiLikeUserID())
                                .navigation(activity);
                    }else {
                        ModuleRouteService.getUserName(""+likelist.get(position).getiLikeUserID(), activity);
                    }
                }else{
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(activity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at 27 avatars; a longer list is cut off, not paged.
        return likelist.size() <= 27 ? likelist.size(): 27;
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        public ItemDetail(View v) {
            super(v);
        }

        public void initData(String url, int position) {
            GlideApp.with(activity)
                    .load(url)
                    .apply(options)
                    .placeholder(R.drawable.user_head_def)
                    .error(R.drawable.user_head_def)
                    .into((ImageView) itemView);
        }
    }
}
