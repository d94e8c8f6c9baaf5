/*
 * Shows up to three recommended users, each with an avatar, a nickname and an add-friend button,
 * and sends friend requests. onBindViewHolder hands each RecommedUserBean to ItemDetail.initData,
 * which loads the avatar, routes avatar taps by sign-in state and wires the button. setBtAddStatus
 * sets the button's text, tint and clickability from the bean's applied flag. The button is tagged
 * with its bean, so an asynchronous request result changes the button only if the holder still
 * shows that bean.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.entity.response.dynamic.RecommedUserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.moudlebase.route_service.ModuleRouteService;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.moudle.usermoudle.R;

import java.util.List;

public class MainRecommedAdapter extends RecyclerView.Adapter {
    private Activity activity;
    List<RecommedUserBean> imglist;
    int width1;

    public void setData() {
    }

    public MainRecommedAdapter(Activity activity, List<RecommedUserBean> imglist) {
        this.activity = activity;
        this.imglist = imglist;
        WindowManager wm1 = activity.getWindowManager();
        width1 = wm1.getDefaultDisplay().getWidth();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.user_item_main_recommed_user_item, null);
        return new ItemDetail(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(imglist.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most three users are shown, whatever the list length.
        return imglist.size() <= 3 ? imglist.size() : 3;
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        ImageView imageView;
        private TextView tvName;
        private Button btAdd;

        public ItemDetail(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.iv_head);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            btAdd = (Button) v.findViewById(R.id.bt_add);
        }

        public void initData(final RecommedUserBean bean, final int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop().placeholder(R.mipmap.user_pic_defaul).error(R.mipmap.user_pic_defaul)
                    .skipMemoryCache(false);
            Glide.with(activity).load(bean.getvUserAvatar()).apply(options).into(imageView);
            tvName.setText(bean.getvUserNickName());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same routing as the like list: a signed-in user tapping their
                    // own id goes to the dynamic page, other ids go to
                    // ModuleRouteService.getUserName, and a signed-out user goes to login.
                    if (UserHelper.getInstance(activity).getUserBean() != null) {
                        long fromId = UserHelper.getInstance(activity).getUserId();
                        if (fromId == bean.getiUserID()) {
                            ARouter.getInstance().build("/app/userDynamic")
                                    .withLong("userId", bean.getiUserID())
                                    .navigation(activity);
                        } else {
                            ModuleRouteService.getUserName("" + bean.getiUserID(), activity);
                        }
                    } else {
                        ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    }
                }
            });

            // The state comes from the bean rather than the view, so a recycled holder shows the
            // right button for its new user.
            setBtAddStatus(bean.isApplied());
            // The tag records which bean this button currently stands for; the callbacks below
            // compare it by identity.
            btAdd.setTag(bean);
            btAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled at once so that repeated taps cannot send several
                    // requests while one is pending.
                    btAdd.setClickable(false);
                    // If signed out, the button is enabled again before the redirect to login.
                    if (UserHelper.getInstance(activity).getUserBean() != null) {
                        // The request carries the signed-in user's id and the recommended user's
                        // id, both as strings.
                        JinJinModelSet.getInstance().getUserModelSet()
                                .mkFriendApply("" + UserHelper.getInstance(activity).getUserId(), "" + bean.getiUserID(), "")
                                .subscribe(new BaseSubscriber<String>() {
                                    @Override
                                    public void onNextStep(String result) {
                                        ToastUtil.showToast(activity, "发送申请成功");
                                        // Applied is stored on the bean first, so a later bind
                                        // shows the sent state even if this holder has been
                                        // recycled; the button itself changes only while the tag
                                        // still matches.
                                        bean.setApplied(true);
                                        if (btAdd.getTag() == bean) {
                                            setBtAddStatus(true);
                                        }
                                    }

                                    @Override
                                    public void onErrorStep(String errorMsg) {
                                        ToastUtil.showToast(activity, errorMsg);
                                        // On failure the bean stays unapplied, and the button is
                                        // re-enabled only if it still belongs to this bean; a
                                        // recycled button keeps the state its new bind gave it.
                                        if (btAdd.getTag() == bean) {
                                            setBtAddStatus(false);
                                        }
                                    }
                                });
                    } else {
                        btAdd.setClickable(true);
                        ARouter.getInstance().build("/app/loginAction").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity);
                    }
                }
            });
        }

        /**
         * True gives the sent label, a grey tint and no clicks. False gives the add label, the
         * app's blue tint and clicks enabled again, which also undoes the disable done at the
         * start of a tap.
         */
        void setBtAddStatus(boolean isApply) {
            if (isApply) {
                btAdd.setText("已发送");
                ViewCompat.setBackgroundTintList(btAdd, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_grey_999999)));
                btAdd.setClickable(false);
            } else {
                btAdd.setClickable(true);
                btAdd.setText("加好友");
                ViewCompat.setBackgroundTintList(btAdd, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.appblue)));
            }

        }
    }

}
