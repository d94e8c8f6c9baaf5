/*
 * Shows first-level comments in a RecyclerView, one row per ReviewsBean, all built from the same
 * item layout. onBindViewHolder passes each bean and its position to ItemDetail.initData. initData
 * fills in the avatar, name, like count and icon, time and text, plus an optional preview of one
 * reply. Every tap or long press goes to the single OnChildClickListener held by the adapter, so
 * setChildClickListener has to be called before any row can be tapped.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

import android.content.Context;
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

public class AdapterForCommentList  extends RecyclerView.Adapter {
    /**
     * Holds the list given to the constructor itself, not a copy, so the caller's list decides
     * getItemCount and the empty initial list is only ever replaced.
     */
    private List<ReviewsBean>  mlist = new ArrayList<>();
    private Context context;
    public AdapterForCommentList(Context context, List<ReviewsBean> list) {
        this.context = context;
        this.mlist = list;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Every row's handlers call this without a null check, so it must be set through
     * setChildClickListener before the list is shown.
     */
    public OnChildClickListener mOnChildClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted and only one layout is inflated, so every holder is an
        // ItemDetail and the cast in onBindViewHolder holds.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_for_comment_first, parent, false);
        ItemDetail itemDetail=new ItemDetail(view);
        return itemDetail;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       ((ItemDetail)holder).initData(mlist.get(position),position);
    }



    public void setChildClickListener(OnChildClickListener childClick) {
        mOnChildClickListener = childClick;
    }
    private class ItemDetail extends RecyclerView.ViewHolder {
        private ImageView headPic;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvLike;
        private LinearLayout llReply;
        private TextView tvSecName;
        private TextView tvSecContent;
        private TextView tvSecList;
        private RelativeLayout relativeLayout;

        public ItemDetail(View v) {
            super(v);
            headPic = (ImageView)v.findViewById(R.id.user_head_image);
            tvName = (TextView)v. findViewById(R.id.user_name);
            tvTime = (TextView)v. findViewById(R.id.release_time);
            tvContent = (TextView)v. findViewById(R.id.content);
            tvLike = (TextView)v. findViewById(R.id.good_flag);
            llReply = (LinearLayout) v.findViewById(R.id.ll_review_reply);
            tvSecName = (TextView) v.findViewById(R.id.second_name);
            tvSecContent = (TextView) v.findViewById(R.id.second_comment);
            tvSecList = (TextView)v. findViewById(R.id.go_to_second_list);
            relativeLayout=(RelativeLayout)v. findViewById(R.id.view_rela);
        }

        public void initData(final ReviewsBean bean, final int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.touxiang_icon)
                    .error(R.drawable.touxiang_icon)
                    .skipMemoryCache(true);
            Glide.with(context).load(bean.getOneLevel().getVuseravatar()).apply(options).into(headPic);
            tvName.setText(""+bean.getOneLevel().getVusernickname());
            tvLike.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(bean.getCpReview().getIlikecount()));
            // A flag of 0 shows the grey icon above the count, and any other value shows the lit
            // one. Both branches set the drawable, so a recycled holder never keeps the icon of
            // the row it showed before.
            if(bean.getOneIfLike() ==0){
                tvLike.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.drawable.user_good_gery),null,null);
            }else{
                tvLike.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.drawable.user_good_light),null,null);
            }
            // The creation time is first written as a full date-time string, and TimeUtil then
            // reformats that string for display with the MM-dd HH:mm pattern.
            String strDate = TimeUtil.date2Str(bean.getCpReview().getTcreatetime(), "yyyy-MM-dd HH:mm:ss");
            tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));
            tvContent.setText(bean.getCpReview().getVreviewtext());
            // Whether the reply preview shows depends only on getCpReviewreply. When it is
            // present, the name comes from getTwoLevel and the count from getCountReviewreplys.
            // The GONE branch matters because holders are recycled and would otherwise keep a
            // preview from an earlier row.
            if(bean.getCpReviewreply() != null){
                llReply.setVisibility(View.VISIBLE);
                tvSecName.setText(bean.getTwoLevel().getVusernickname()+"：");
                tvSecContent.setText(bean.getCpReviewreply().getVreplycontent());
                tvSecList.setText("查看"+bean.getCountReviewreplys()+"条评论");
            }else{
                llReply.setVisibility(View.GONE);
            }

            // Listeners are reassigned on every bind, so a recycled holder reports the bean and
            // position of its current row rather than those of the row it showed before.
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnChildClickListener.onItemLongClick(bean);//一级 长按回复
                    // Returning false leaves the long press unconsumed by this listener.
                    return false;
                }
            });

            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onLikeClick(v,position,bean);//一级点赞
                }
            });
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
            // The second-level name passes the same bean that the avatar and first-level name
            // pass, not a separate user.
            tvSecName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean);
                }
            });

           // Tapping the text replies to this comment. The long-press listener below returns true,
           // so a long press here does not also fire this tap.
           tvContent.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                 mOnChildClickListener.onReplyClick(position,bean);//一级回复
               }
           });
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnChildClickListener.onItemLongClick(bean);//一级 长按回复
                    return true;
                }
            });
            tvSecContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onReplySecClick(position,bean);//二级回复
                }
            });
            tvSecList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onMoreReviewsClick(bean);//查看更多二级评论
                }
            });
        }

    }

    /**
     * Each callback receives the bean its row was bound with. The ones that take a position
     * receive the adapter position captured at that bind.
     */
    public interface OnChildClickListener {
        public void onItemLongClick(ReviewsBean bean);
        public void onLikeClick(View view, int position,ReviewsBean bean);
        public void onReplyClick(int position,ReviewsBean bean);//回复一级
        public void onReplySecClick(int position,ReviewsBean bean); //回复二
        public void onMoreReviewsClick(ReviewsBean bean);
        public void onUserClidk(ReviewsBean bean);
    }
}
