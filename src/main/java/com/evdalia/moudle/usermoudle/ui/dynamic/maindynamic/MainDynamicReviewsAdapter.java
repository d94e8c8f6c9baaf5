/*
 * Lists a post's comments, each with avatar, name, time, text, and like count and state, plus an
 * optional preview of one reply, and hands every user action to an outside listener.
 * onCreateViewHolder inflates one row layout and caches its views in ItemDetail. onBindViewHolder
 * fills those views through initData, which also sets fresh listeners on each bind. Every tap and
 * long press calls the single mOnChildClickListener with the row's ReviewsBean, so it must be set
 * through setChildClickListener before the user can touch a row.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.commonutils.TimeUtil;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.moudle.usermoudle.R;

import java.util.ArrayList;
import java.util.List;

public class MainDynamicReviewsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so the adapter shows and counts that
     * same list object.
     */
    private List<ReviewsBean> mlist = new ArrayList<>();

    public MainDynamicReviewsAdapter(Context context, List<ReviewsBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_item_for_main_dynamic_reviews, parent, false);
        return new ItemDetail(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail) holder).initData(mlist.get(position), position);
    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    private class ItemDetail extends RecyclerView.ViewHolder {
        private ImageView headPic;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvLike;
        private TextView tvSecName;
        private TextView tvSecContent;
        private TextView tvSecList;
        private LinearLayout llReply;
        private RelativeLayout relativeLayout;

        public ItemDetail(View v) {
            super(v);
            headPic = (ImageView) v.findViewById(R.id.user_head_image);
            tvName = (TextView) v.findViewById(R.id.user_name);
            tvTime = (TextView) v.findViewById(R.id.release_time);
            tvContent = (TextView) v.findViewById(R.id.content);
            tvLike = (TextView) v.findViewById(R.id.good_flag);
            llReply = (LinearLayout) v.findViewById(R.id.ll_review_reply);
            tvSecName = (TextView) v.findViewById(R.id.second_name);
            tvSecContent = (TextView) v.findViewById(R.id.second_comment);
            tvSecList = (TextView) v.findViewById(R.id.go_to_second_list);
            relativeLayout=(RelativeLayout) v.findViewById(R.id.view_rela);
        }

        /**
         * Author fields come from getOneLevel and the comment itself from getCpReview; the reply
         * preview uses getTwoLevel and getCpReviewreply.
         */
        public void initData(ReviewsBean bean, final int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop().placeholder(R.drawable.touxiang_icon).error(R.drawable.touxiang_icon)
                    .skipMemoryCache(true);
            Glide.with(context).load(bean.getOneLevel().getVuseravatar()).apply(options).into(headPic);
            tvName.setText("" + bean.getOneLevel().getVusernickname());
            // The count text is formatted by the dynamic model set rather than shown raw.
            tvLike.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(bean.getCpReview().getIlikecount()));
            // A getOneIfLike value of 0 picks the grey thumb and any other value picks the lit
            // one, drawn above the count text.
            if (bean.getOneIfLike() == 0) {
                Drawable dw = context.getResources().getDrawable(R.drawable.user_good_gery);
                tvLike.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            } else {
                Drawable dw = context.getResources().getDrawable(R.drawable.user_good_light);
                tvLike.setCompoundDrawablesWithIntrinsicBounds(null, dw, null, null);
            }
            // The create time is first written as a full yyyy-MM-dd HH:mm:ss string, which
            // formatDateStr2Desc then reads together with the shorter MM-dd HH:mm pattern.
            String strDate = TimeUtil.date2Str(bean.getCpReview().getTcreatetime(),
                    "yyyy-MM-dd HH:mm:ss");
            tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));
            tvContent.setText(bean.getCpReview().getVreviewtext());
            // The reply block appears only when a reply exists, and is hidden otherwise so that a
            // recycled row does not keep a previous comment's reply.
            if (bean.getCpReviewreply() != null) {
                llReply.setVisibility(View.VISIBLE);
                // This expects getTwoLevel to be non-null whenever getCpReviewreply is; the label
                // ends in a full-width colon.
                tvSecName.setText(bean.getTwoLevel().getVusernickname() + "：");
                tvSecContent.setText(bean.getCpReviewreply().getVreplycontent());
                tvSecList.setText("查看" + bean.getCountReviewreplys() + "条评论");
            } else {
                llReply.setVisibility(View.GONE);
            }
            // Returning false marks this long press as not consumed, unlike the one on tvContent
            // below, which returns true.
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnChildClickListener.onItemLongClick(bean);
                    return false;
                }
            });
            // The position passed on is the adapter position captured at this bind.
            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onLikeClick(v, position, bean);
                }
            });
            // Avatar, name and reply name all report the same bean through onUserClidk, so the
            // listener must decide which level's user was meant.
            headPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean);
                }
            });
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean);
                }
            });
            tvSecName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean);
                }
            });
            // A tap on the comment text reports onReplyClick, a tap on the reply text reports
            // onReplySecClick, and the count label reports onMoreReviewsClick.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onReplyClick(position, bean);
                }
            });
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnChildClickListener.onItemLongClick(bean);
                    return true;
                }
            });
            tvSecContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onReplySecClick(position, bean);
                }
            });
            tvSecList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onMoreReviewsClick(bean);
                }
            });
        }
    }

    /**
     * This field is public and null until setChildClickListener runs; every handler above
     * dereferences it without a check.
     */
    public OnChildClickListener mOnChildClickListener;

    public void setChildClickListener(OnChildClickListener childClick) {
        mOnChildClickListener = childClick;
    }

    /**
     * Every callback receives the row's ReviewsBean. onReplyClick, onReplySecClick and onLikeClick
     * also get the bound position, and onLikeClick also gets the tapped view.
     */
    public interface OnChildClickListener {
        void onMoreReviewsClick(ReviewsBean bean);

        void onReplyClick(int position, ReviewsBean bean);

        void onReplySecClick(int position, ReviewsBean bean);

        void onLikeClick(View view, int position, ReviewsBean bean);

        void onUserClidk(ReviewsBean intData);

        void onItemLongClick(ReviewsBean intData);
    }
}
