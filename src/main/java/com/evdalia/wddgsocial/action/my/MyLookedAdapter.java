/*
 * Shows a user's posts (MainDynamicBean) in one of three layouts chosen per item: a picture grid,
 * text only, or a single picture or playable preview. The item type is itself a layout resource
 * id. getItemViewType and getItemType pick it, and fillData later reads the same id back from the
 * view holder to decide which media section to fill. Tapping a row stores the bean as the current
 * dynamic in the shared dynamic model set, then opens the detail screen. Rows written by the
 * logged-in user get a delete button, which confirms, sends the delete request and, on success,
 * removes the row from the shared list.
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.app.base.commonutils.TimeUtil;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseViewHolderHelper;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicContentBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.DensityUtil;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.baselib.widget.dialog.ui.listener.OnBtnClickL;
import com.evdalia.baselib.widget.dialog.ui.widget.NormalDialog;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicDetailActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicImgAdapter;
import com.evdalia.moudle.usermoudle.ui.picture.SelectedPreviewActivity;
import com.evdalia.wddgsocial.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLookedAdapter extends BaseItemAdapter {
    /**
     * These three values are layout resource ids assigned in the constructor, so fillData can
     * compare the holder's view type directly against R.layout constants.
     */
    private final int ITEM_TYPE_TEXT;
    private final int ITEM_TYPE_ONE;
    private final int ITEM_TYPE_IMG;

    /**
     * Glide options: centre crop, default picture as placeholder and error image, and the decoded
     * size capped at 70% of the screen width on both sides; on a 1080 px wide screen that is (int)
     * 756.0 = 756 by 756 px.
     */
    RequestOptions options1 = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.user_pic_defaul)
            .error(R.mipmap.user_pic_defaul)
            .override((int) (DensityUtil.getScreenWidth(mContext) * 0.7), (int) (DensityUtil.getScreenWidth(mContext) * 0.7))
            .skipMemoryCache(true);

    /**
     * Location captured once at construction; the distance text in fillData reads the current
     * location again on every bind instead.
     */
    double lat;
    double lng;

    /**
     * The base adapter gets the default row layout and the shared list; the three type ids must be
     * set here because they are final and have no initialiser.
     */
    public MyLookedAdapter(RecyclerView pRv, List<Object> plist) {
        super(pRv, R.layout.user_list_item_my_looked, plist);
        ITEM_TYPE_IMG = R.layout.my_item_main_dynamic_imgs;
        ITEM_TYPE_ONE = R.layout.my_item_main_dynamic_one;
        ITEM_TYPE_TEXT = R.layout.my_item_main_dynamic_text;
        lat = LocationHelper.getInstance(mContext).getmLocation().getLatitude();
        lng = LocationHelper.getInstance(mContext).getmLocation().getLongitude();
    }

    /**
     * Types 1 and 3 are read from getCpContent(), so every list element must be a MainDynamicBean;
     * null content gets ITEM_TYPE_ONE, whose bind clears the row. For example, a type 1 post with
     * exactly one picture, or with a null picture list, falls through to ITEM_TYPE_ONE.
     */
    @Override
    public int getItemViewType(int position) {
        //动态类型：1且多于一张图为多图，3为文字，其余为一图
        if (((MainDynamicBean) list.get(position)).getCpContent() == null) {
            return ITEM_TYPE_ONE;
        }
        if (((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 1
                && ((MainDynamicBean) list.get(position)).getCpContentPictures() != null
                && ((MainDynamicBean) list.get(position)).getCpContentPictures().size() > 1) {
            return ITEM_TYPE_IMG;
        } else if (((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 3) {
            return ITEM_TYPE_TEXT;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    /**
     * Repeats the getItemViewType decision for the base adapter; both must stay identical, because
     * fillData branches on the view type that RecyclerView recorded for the holder.
     */
    @Override
    public int getItemType(int position) {
        if (((MainDynamicBean) list.get(position)).getCpContent() == null) {
            return ITEM_TYPE_ONE;
        }
        if (((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 1
                && ((MainDynamicBean) list.get(position)).getCpContentPictures() != null
                && ((MainDynamicBean) list.get(position)).getCpContentPictures().size() > 1) {
            return ITEM_TYPE_IMG;
        } else if (((MainDynamicBean) list.get(position)).getCpContent().getiContentType() == 3) {
            return ITEM_TYPE_TEXT;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    @Override
    protected void fillData(BaseViewHolderHelper holder, final int position, Object mui) {
        // mui is the list element being bound, cast the same way as in the type methods.
        final MainDynamicBean dynamicBean = (MainDynamicBean) mui;
        final MainDynamicContentBean dynamic = dynamicBean.getCpContent();

        // The bt_msg image doubles as the delete button on the user's own posts and is hidden
        // otherwise.
        final ImageView image = holder.getImageView(R.id.bt_msg);
        final TextView userRole = holder.getTextView(R.id.user_role);

        View view_rela = holder.getView(R.id.view_rela);
        // The bean is stored in the model set before the detail screen starts, so the screen can
        // read the full post there; the intent carries only the content id and onlyId set to
        // false.
        view_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JinJinModelSet.getInstance().getDynamicModelSet().setCurrentDynamic(dynamicBean);
                Intent intent = new Intent();
                intent.setClass(mContext, MainDynamicDetailActivity.class);
                intent.putExtra("id", dynamic.getID());
                intent.putExtra("onlyId", false);
                mContext.startActivity(intent);
            }
        });

        // Each visibility is set in both branches because holders are recycled, and a row would
        // otherwise keep the previous post's role label or delete button.
        if (dynamic != null) {
            // The friend display name is used only when the server marks the post as a friend's
            // and the local lookup by user id (turned into a string by appending "") finds the
            // user.
            if (dynamicBean.getIfFriend() == 1) {
                //判断是否已经是好友
                if (UserConvertCenter.getInstance().getUserInfoSynByUserId(dynamicBean.getCpContent().getiUserID() + "") != null) {
                    //是好友，显示好友显示名
                    holder.setText(R.id.user_name, UserConvertCenter.getInstance().getFriendDisplayName(dynamicBean.getCpContent().getiUserID() + ""));
                } else {
                    //找不到好友信息时显示用户昵称
                    holder.setText(R.id.user_name, dynamic.getvUserNickName());
                }
            } else {
                holder.setText(R.id.user_name, dynamic.getvUserNickName());
            }

            // Avatar falls back to touxiang_icon both while loading and on failure.
            GlideApp.with(mContext).load(dynamic.getvUserAvatar())
                    .placeholder(R.drawable.touxiang_icon)
                    .error(R.drawable.touxiang_icon)
                    .into(holder.getImageView(R.id.iv_head));

            // Only agent type 1 shows the role label.
            if (dynamic.getiAgentType() == 1) {
                userRole.setVisibility(View.VISIBLE);
            } else {
                userRole.setVisibility(View.GONE);
            }
            // The trash icon appears only when the post's author id equals the logged-in user's
            // id.
            if (dynamic.getiUserID() == UserHelper.getInstance(mContext).getUserId()) {
                image.setVisibility(View.VISIBLE);
                // Padding values are raw pixels, not dp, so the inset changes with screen density.
                image.setPadding(40, 16, 16, 16);
                image.setImageResource(R.drawable.lajitong_icon);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time is the index deleteContent later
                        // removes from the list.
                        deleteContent(dynamic.getiUserID(), dynamic.getID(), position);
                    }
                });
            } else {
                image.setVisibility(View.GONE);
            }
            //距离
            holder.setText(R.id.distance, JinJinModelSet.getInstance().getDynamicModelSet()
                    .getDitance(dynamic.getdReleaseLongitude(),
                            dynamic.getdReleaseLatitude(),
                            LocationHelper.getInstance(mContext).getmLocation().getLongitude(),
                            LocationHelper.getInstance(mContext).getmLocation().getLatitude()));

            holder.setText(R.id.content, dynamic.getvReleaseExplain());

            // The creation Date is first written as a "yyyy-MM-dd HH:mm:ss" string because
            // formatDateStr2Desc takes a string, and that string is then turned into a short
            // description using the "MM-dd HH:mm" pattern.
            String t1 = TimeUtil.date2Str(dynamic.gettCreateTime(), "yyyy-MM-dd HH:mm:ss");
            //格式化时间
            holder.setText(R.id.tv_time, TimeUtil.formatDateStr2Desc(t1, "MM-dd HH:mm"));

            // The text layout matches neither branch, so text posts bind no media at all.
            if (holder.getRecyclerViewHolder().getItemViewType() == R.layout.my_item_main_dynamic_imgs) { //动态(多图)
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.img_recycler);
                recyclerView.setVisibility(View.VISIBLE);
                // A fresh 3-column layout manager and adapter are set on every bind, so a recycled
                // grid shows only this post's pictures.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                recyclerView.setLayoutManager(gridLayoutManager);

                // Casting mContext to Activity requires the adapter to have been created with an
                // Activity context.
                MainDynamicImgAdapter mainPicAdapter = new MainDynamicImgAdapter((Activity) mContext, dynamicBean.getCpContentPictures());
                recyclerView.setAdapter(mainPicAdapter);
            } else if (holder.getRecyclerViewHolder().getItemViewType() == R.layout.my_item_main_dynamic_one) {//单张图片或带播放按钮的内容
                final ImageView img = holder.getImageView(R.id.iv_one_img);

                // With adjustViewBounds on and a maximum width of 70% of the screen, the image
                // keeps its aspect ratio within that width.
                img.setAdjustViewBounds(true);
                img.setMaxWidth((int) (DensityUtil.getScreenWidth(mContext) * 0.7));
                img.setMaxWidth((int) (DensityUtil.getScreenWidth(mContext) * 0.7));

                // url stays empty when a type 1 post has no pictures, and then no preview click
                // listener is set either.
                String url = "";
                // bt_bofang is the play overlay: hidden for picture posts and shown for every
                // other type that reaches this layout.
                ImageView imageView = holder.getImageView(R.id.bt_bofang);

                // Type 1 here means zero or one picture, because posts with more than one were
                // sent to the grid layout.
                if (dynamic.getiContentType() == 1) {//动态(一图)
                    imageView.setVisibility(View.GONE);
                    img.setOnClickListener(null);
                    if (dynamicBean.getCpContentPictures() != null && dynamicBean.getCpContentPictures().size() > 0) {
                        url = dynamicBean.getCpContentPictures().get(0).getiContentUrl();

                        // The preview screen receives a one-element list holding the first
                        // picture's URL, passed as a Serializable under "list".
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> imagePathUrl = new ArrayList<>();
                                imagePathUrl.add(dynamicBean.getCpContentPictures().get(0).getiContentUrl());
                                Intent intent = new Intent(mContext, SelectedPreviewActivity.class);
                                intent.putExtra("list", (Serializable) imagePathUrl);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                } else {//显示播放按钮，点击进入详情
                    // For non-picture content the thumbnail comes from vConDetailUrl, and tapping
                    // it opens the detail screen exactly as a row tap does.
                    imageView.setVisibility(View.VISIBLE);

                    url = dynamic.getvConDetailUrl();
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JinJinModelSet.getInstance().getDynamicModelSet().setCurrentDynamic(dynamicBean);
                            Intent intent = new Intent();
                            intent.setClass(mContext, MainDynamicDetailActivity.class);
                            intent.putExtra("id", dynamic.getID());
                            intent.putExtra("onlyId", false);
                            mContext.startActivity(intent);
                        }
                    });
                }

                // The layout params object is captured once and changed in place after the image
                // loads, then reapplied with setLayoutParams.
                final ViewGroup.LayoutParams para = img.getLayoutParams();
                GlideApp.with(mContext).load(url)
                        .placeholder(R.mipmap.user_pic_defaul)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Tall images are capped at 1.5 times their width. For example,
                                // 400×900 gives 900 > 600, so the view becomes 400×600 with
                                // CENTER_CROP, while 800×600 keeps 800×600 with FIT_XY.
                                int img_width = resource.getIntrinsicWidth();
                                int img_height = resource.getIntrinsicHeight();
                                Log.d("imgsize", "width=" + img_width + "-------------- height=" + img_height);
                                if (img_width * 1.5 < img_height) {
                                    para.height = (int) (img_width * 1.5);
                                    para.width = img_width;
                                    img.setLayoutParams(para);
                                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else {
                                    para.height = img_height;
                                    para.width = img_width;
                                    img.setLayoutParams(para);
                                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                                }

                                return false;
                            }
                        })
                        .override((int) (DensityUtil.getScreenWidth(mContext) * 0.7), (int) (DensityUtil.getScreenWidth(mContext) * 0.7))
                        .into(img);

            }
        } else {
            // Null content still gets the row click listener, but its clears the name and hides
            // the role label and delete button so a recycled row shows nothing stale.
            holder.setText(R.id.user_name, "");
            userRole.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a confirmation dialog: the first button only closes it, and the second sends the
     * delete request with both ids as decimal strings. On success it shows a toast, removes the
     * item at the given position from the shared list and rebinds every row; on error it toasts
     * the server message.
     */
    private void deleteContent(final long userId, final long contentId, final int position) {
        final NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.content("确定删除此条动态？");
        normalDialog.show();
        normalDialog.setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            normalDialog.dismiss();
                                        }
                                    },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        JinJinModelSet.getInstance().getDynamicModelSet().deleteDynamic(userId + "", contentId + "").subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onNextStep(String s) {
                                ToastUtil.showCenterToast(mContext, "删除成功");
                                // notifyDataSetChanged rebinds all rows, so the remaining delete
                                // listeners capture their new positions.
                                list.remove(position);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onErrorStep(String s) {
                                ToastUtil.showCenterToast(mContext, s);
                            }
                        });
                        // The dialog closes right after subscribing, so the result toast appears
                        // after it is gone.
                        normalDialog.dismiss();
                    }
                });
    }
}
