/*
 * Renders a feed of liked dynamics (MainDynamicBean) in one of three layouts chosen per item.
 * getItemViewType returns a layout resource ID, and fillData compares the holder's type to the
 * same IDs to decide which widgets to fill. Type 1 content with more than one picture gets a
 * three-column image grid. Type 3 gets the text layout. Everything else gets a single image, where
 * pictures open a preview and other content shows a play button that opens the detail screen. Each
 * row also wires author, message and detail navigation and shows distance from the current
 * location and a relative time.
 */
package com.evdalia.wddgsocial.action.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.app.base.commonutils.TimeUtil;
import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseViewHolderHelper;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicContentBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.utils.DensityUtil;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicDetailActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicImgAdapter;
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;
import com.evdalia.wddgsocial.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLikeAdapter extends BaseItemAdapter {

    /**
     * These item types are layout resource IDs, so the same value serves as the view type and as
     * the layout to inflate.
     */
    private final int ITEM_TYPE_IMG = R.layout.my_item_main_dynamic_imgs;//显示9图样式
    private final int ITEM_TYPE_ONE = R.layout.my_item_main_dynamic_one;//显示一个样式
    private final int ITEM_TYPE_TEXT = R.layout.my_item_main_dynamic_text;//显示文本样式
    double lat;
    double lng;
    /**
     * Center-cropped requests capped at 70% of the screen width in both dimensions, with the
     * default picture as placeholder and error image, skipping the memory cache.
     */
    RequestOptions options1 = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.user_pic_defaul)
            .error(R.mipmap.user_pic_defaul)
            .override((int) (DensityUtil.getScreenWidth(mContext) * 0.7), (int) (DensityUtil.getScreenWidth(mContext) * 0.7))
            .skipMemoryCache(true);

    public MyLikeAdapter(RecyclerView recyclerView, List<Object> list) {
        super(recyclerView, R.layout.user_list_item_my_looked, list);
        // The location is read once, when the adapter is built. fillData reads LocationHelper
        // again for each row.
        lat = LocationHelper.getInstance(mContext).getmLocation().getLatitude();
        lng = LocationHelper.getInstance(mContext).getmLocation().getLongitude();

    }

    @Override
    public int getItemViewType(int position) {
        // Decision order: content type 1 with a non-null picture list of size greater than 1 picks
        // the grid; otherwise content type 3 picks text; anything else picks the single image. For
        // example, type 1 with exactly one picture, or with a null list, lands on ITEM_TYPE_ONE.
        if (((MainDynamicBean) list.get(position)).getCpContent() == null) {
            return ITEM_TYPE_ONE;
        }
        return (((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 1 && ((MainDynamicBean) list.get(position)).getCpContentPictures() != null &&
                ((MainDynamicBean) list.get(position)).getCpContentPictures().size() > 1) ? ITEM_TYPE_IMG : ((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 3 ?
                ITEM_TYPE_TEXT : ITEM_TYPE_ONE;

    }


    @Override
    public int getItemType(int position) {
        // Repeats the getItemViewType rule so the base adapter resolves the same layout for the
        // same item; the two must be changed together.
        if (((MainDynamicBean) list.get(position)).getCpContent() == null) {
            return ITEM_TYPE_ONE;
        }
        return (((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 1 && ((MainDynamicBean) list.get(position)).getCpContentPictures() != null &&
                ((MainDynamicBean) list.get(position)).getCpContentPictures().size() > 1) ? ITEM_TYPE_IMG : ((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 3 ?
                ITEM_TYPE_TEXT : ITEM_TYPE_ONE;

    }

    @Override
    protected void fillData(BaseViewHolderHelper helper, int position, Object obj) {
        final MainDynamicBean dynamicBean = (MainDynamicBean) obj;
        final MainDynamicContentBean contentBean = dynamicBean.getCpContent();
        ImageView btMsg = helper.getImageView(R.id.bt_msg);
        TextView btJjr = helper.getTextView(R.id.user_role);

        // Both this row tap and the play-style image tap publish the bean as the current dynamic
        // before starting MainDynamicDetailActivity with the content ID and onlyId false.
        helper.getView(R.id.view_rela).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JinJinModelSet.getInstance().getDynamicModelSet().setCurrentDynamic(dynamicBean);
                Intent intent = new Intent();
                intent.setClass(mContext, MainDynamicDetailActivity.class);
                intent.putExtra("id", contentBean.getID());
                intent.putExtra("onlyId", false);
                mContext.startActivity(intent);
            }
        });
        //点击跳转到个人空间首页
        helper.getView(R.id.rl_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果未登录，则跳转到登录界面
                if (UserHelper.getInstance(mContext).getUserBean() != null) {
                    //如果点击的是自己就跳转到主页
                    if (UserHelper.getInstance(mContext).getUserId() == contentBean.getiUserID()) {
                        // The author is the logged-in user, so this opens their own dynamics page
                        // by route, passing the author ID as userId.
                        ARouter.getInstance()
                                .build("/app/userDynamic")
                                .withLong("userId", contentBean.getiUserID())
                                .navigation(mContext);
                    } else {
                        // Any other author goes through ModuleRouteService.getUserName with the
                        // author ID as a string, the same call the message button makes.
                        ModuleRouteService.getUserName(contentBean.getiUserID() + "", mContext);
                    }
                } else {
                    // With no user bean stored, the tap goes to the login route, and
                    // FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second login screen on top of one
                    // already showing.
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(mContext);
                }
            }
        });
        if (contentBean != null) {

            // The friend display name is used only when ifFriend is 1 and UserConvertCenter
            // already has that user's info. Otherwise the server nickname is shown.
            if (dynamicBean.getIfFriend() == 1) {
                if (UserConvertCenter.getInstance().getUserInfoSynByUserId(dynamicBean.getCpContent().getiUserID() + "") != null) {//我的好友
                    helper.setText(R.id.user_name, UserConvertCenter.getInstance().getFriendDisplayName(dynamicBean.getCpContent().getiUserID() + ""));
                } else {
                    helper.setText(R.id.user_name, contentBean.getvUserNickName());
                }
            } else {//不是我的好友
                helper.setText(R.id.user_name, contentBean.getvUserNickName());
            }
            GlideApp.with(mContext)
                    .load(contentBean.getvUserAvatar())
                    .placeholder(R.drawable.touxiang_icon)
                    .error(R.drawable.touxiang_icon)
                    .into(helper.getImageView(R.id.iv_head));
            // The role badge is shown only for agent type 1 and hidden otherwise, so a recycled
            // row never keeps a previous author's badge.
            if (contentBean.getiAgentType() == 1) {
                btJjr.setVisibility(View.VISIBLE);
            } else {
                btJjr.setVisibility(View.GONE);
            }

            btMsg.setVisibility(View.VISIBLE);
            // The private-message icon and click handler are set only when the author is not the
            // logged-in user; on the user's own item the button is hidden.
            if (contentBean.getiUserID() != UserHelper.getInstance(mContext).getUserId()) {
                btMsg.setImageResource(R.drawable.bt_sixin_icon);
                btMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModuleRouteService.getUserName(contentBean.getiUserID() + "", mContext);
                    }
                });
            } else {
                btMsg.setVisibility(View.GONE);
            }
            //设置距离
            helper.setText(R.id.distance, JinJinModelSet.getInstance().getDynamicModelSet().getDitance(contentBean.getdReleaseLongitude(), contentBean.getdReleaseLatitude(), LocationHelper.getInstance(mContext).getmLocation().getLongitude(), LocationHelper.getInstance(mContext).getmLocation().getLatitude()));
            // The argument order is release longitude, release latitude, then current longitude
            // and latitude.
            helper.setText(R.id.content, contentBean.getvReleaseExplain());
            // The time is first turned into a full yyyy-MM-dd HH:mm:ss string, because
            // formatDateStr2Desc takes a string, not a date.
            String strDate = TimeUtil.date2Str(contentBean.gettCreateTime(), "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.tv_time, TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));
            // The holder's type is the layout ID chosen in getItemViewType, so comparing against
            // the layout resource picks the branch for that row.
            if (helper.getRecyclerViewHolder().getItemViewType() == R.layout.my_item_main_dynamic_imgs) {
                RecyclerView imgRecycler = (RecyclerView) helper.getView(R.id.img_recycler);
                imgRecycler.setVisibility(View.VISIBLE);
                // Each bind sets a fresh three-column grid and a new MainDynamicImgAdapter over
                // this item's picture list.
                imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                MainDynamicImgAdapter mainDynamicImgAdapter = new MainDynamicImgAdapter((Activity) mContext, dynamicBean.getCpContentPictures());
                imgRecycler.setAdapter(mainDynamicImgAdapter);
            } else if (helper.getRecyclerViewHolder().getItemViewType() == R.layout.my_item_main_dynamic_one) {
                final ImageView img = helper.getImageView(R.id.iv_one_img);
                img.setAdjustViewBounds(true);
                img.setMaxWidth((int) (0.7 * DensityUtil.getScreenWidth(mContext)));
                img.setMaxWidth((int) (0.7 * DensityUtil.getScreenWidth(mContext)));
                String url = "";
                ImageView btPlay = helper.getImageView(R.id.bt_bofang);
                // Only content type 1 with at least one picture gets a URL and a preview click,
                // and the preview gets a one-element list with the first picture's URL. Type 1
                // with no pictures leaves url empty and attaches no click handler.
                if (contentBean.getiContentType() == 1) {
                    btPlay.setVisibility(View.GONE);
                    if (dynamicBean.getCpContentPictures() != null && dynamicBean.getCpContentPictures().size() > 0) {
                        url = dynamicBean.getCpContentPictures().get(0).getiContentUrl();
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> list = new ArrayList<>();
                                list.add(dynamicBean.getCpContentPictures().get(0).getiContentUrl());
                                Intent intent = new Intent(mContext, SelectedPreviewActivity.class);
                                intent.putExtra("list", (Serializable) list);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {//非图片内容 显示播放按钮
                    btPlay.setVisibility(View.VISIBLE);
                    // For non-picture content the image comes from the content detail URL, and a
                    // tap opens the detail screen.
                    url = contentBean.getvConDetailUrl();
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JinJinModelSet.getInstance().getDynamicModelSet().setCurrentDynamic(dynamicBean);
                            Intent intent = new Intent();
                            intent.setClass(mContext, MainDynamicDetailActivity.class);
                            intent.putExtra("id", contentBean.getID());
                            intent.putExtra("onlyId", false);
                            mContext.startActivity(intent);
                        }
                    });
                }
                // The listener below changes these params after the image loads, so the view's
                // size follows the decoded picture rather than the layout.
                final ViewGroup.LayoutParams para = img.getLayoutParams();
                GlideApp.with(mContext).load(url).placeholder(R.mipmap.user_pic_defaul).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //根据结果来调整宽高
                        int imgWidth = resource.getIntrinsicWidth();
                        int imgHeight = resource.getIntrinsicHeight();
                        Log.d("MyLikeAdapter", "width=" + imgWidth + "-------------- height=" + imgHeight);
                        // Images more than 1.5 times taller than wide are capped at 1.5 times
                        // their width and center-cropped; others keep their own size and are
                        // stretched to fit. For example, 400x800 gives a 400x600 crop (600 < 800),
                        // while 400x500 stays 400x500 (600 >= 500).
                        if (imgWidth * 1.5 < imgHeight) {
                            para.height = (int) (imgWidth * 1.5);
                            para.width = imgWidth;
                            img.setLayoutParams(para);
                            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            para.height = imgHeight;
                            para.width = imgWidth;
                            img.setLayoutParams(para);
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // Returning false, here and in onLoadFailed, lets Glide go on to put the
                        // result or the error handling into the target as usual.
                        return false;
                    }
                }).override((int) (0.7 * DensityUtil.getScreenWidth(mContext)), (int) (0.7 * DensityUtil.getScreenWidth(mContext))).into(img);
            }
        } else {
            // Without content the author fields are blanked and both buttons hidden, so a recycled
            // row shows nothing from an earlier item.
            helper.setText(R.id.user_name, "");
            btJjr.setVisibility(View.GONE);
            btMsg.setVisibility(View.GONE);
        }
    }
}
