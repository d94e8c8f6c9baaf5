/*
 * Binds hot-review rows in a RecyclerView: each row shows the reviewer's avatar, display name,
 * time, distance, like and reply counts, text, and three slots for nested replies drawn as styled,
 * clickable text. Every user action is forwarded to one OnChildClickListener set through
 * setChildClickListener, which must be set before the first tap because the handlers call it
 * directly. Display names prefer the friend name from UserConvertCenter when the bean marks a
 * friend and local user info exists, and otherwise fall back to the server nickname.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.evdalia.baselib.entity.response.dynamic.DetailHotReviewBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.moudle.usermoudle.R;

import java.util.ArrayList;
import java.util.List;

public class HotReviewsListAdapter extends RecyclerView.Adapter {
    private Context context ;
    /**
     * Replaced by the caller's list in the constructor; the adapter reads that same list, so the
     * caller must notify the adapter after changing it.
     */
    private List<DetailHotReviewBean> mlist=new ArrayList<>();
    public OnChildClickListener mOnChildClickListener;


    public HotReviewsListAdapter(Context context, List<DetailHotReviewBean> list) {
        this.context = context;
        mlist = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_for_main_dynamic_reviews, parent, false);
        return new ItemDetail(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemDetail)holder).initData(mlist.get(position),position) ;
        // A tap on the row that no child view claims opens the full review list, reporting the
        // position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mOnChildClickListener.onMoreReviewsClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public interface OnChildClickListener {
        void onItemLongClick(DetailHotReviewBean bean);

        void onReplyClick(int position, DetailHotReviewBean bean);

        void onReplySecClick(DetailHotReviewBean commentBean);

        void onLikeClick(View view, int position, DetailHotReviewBean bean);

        void onMoreReviewsClick(int position);

        void onUserClidk(long iUserID);
    }


    public void setChildClickListener(OnChildClickListener childClick) {
        mOnChildClickListener = childClick;
    }

    private class ItemDetail extends RecyclerView.ViewHolder{

        private ImageView headPic;
        private TextView tvDistance,tvFloor,tvName,tvTime,tvContent,tvLike,tvReply;
        private LinearLayout llReply;
        private TextView tvReview1,tvReview2,tvReview3;
        private RelativeLayout relativeLayout;
        private TextView [] textViews;

        /**
         * Views are found once per holder and reused across binds, so initData must set every
         * text, listener and visibility it changes.
         */
        public ItemDetail(View v){
            super(v);
            headPic=v.findViewById(R.id.iv_head);
            tvDistance=v.findViewById(R.id.tv_distance);
            tvFloor=v.findViewById(R.id.tv_floor);
            tvName=v.findViewById(R.id.user_name);
            tvTime=v.findViewById(R.id.tv_time);
            tvContent=v.findViewById(R.id.content);
            tvLike=v.findViewById(R.id.tv_like);
            tvReply=v.findViewById(R.id.tv_reply);
            llReply=v.findViewById(R.id.reviews_layout);
            relativeLayout=v.findViewById(R.id.view_rela);

            tvReview1=v.findViewById(R.id.tv_review1);
            tvReview2=v.findViewById(R.id.tv_review2);
            tvReview3=v.findViewById(R.id.tv_review3);

        }

        public void initData(final DetailHotReviewBean bean, final int position){
            // The avatar load skips the memory cache and uses the same drawable as both
            // placeholder and error image.
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.touxiang_icon)
                    .error(R.drawable.touxiang_icon).skipMemoryCache(true);
            Glide.with(context).load(bean.getCpReview().getvUserAvatar())
                    .apply(requestOptions).into(headPic);

            tvFloor.setVisibility(View.GONE);

            // The friend name is used only when the bean flags friendship with 1 and
            // UserConvertCenter has info for that user id; any other flag or missing info falls
            // back to the nickname.
            if (bean.getOneIfFriend() == 1) {
                if (UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getCpReview
                        ().getiUserID() + "") != null) {
                    tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName
                            (bean.getCpReview().getiUserID()+""));
                } else {
                    tvName.setText( bean.getCpReview().getvUserNickName());
                }
            } else {
                tvName.setText( bean.getCpReview().getvUserNickName());
            }

            // Likes and reply counts go through the same count formatter.
            tvLike.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(bean
                    .getCpReview().getiLikeCount()));
            tvReply.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(bean
                    .getCpReview().getCOUNT()));

            // A like flag of 0 selects one icon; any other value selects the other.
            if (bean.getOneIfLike() == 0) {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable
                        (R.mipmap.user_weidianzan_new_icon_small),null,null,null);
            }else{
                tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable
                        (R.mipmap.user_yidianzan_new_icon_small),null,null,null);
            }

            String strDate = TimeUtil.date2Str(bean.getCpReview().gettCreateTime(), "yyyy-MM-dd HH:mm:ss");
            tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));

            tvContent.setText(bean.getCpReview().getvReviewText());
            // Distance compares the review's own coordinates with the device location from
            // LocationHelper, which must already hold a non-null location here.
            tvDistance.setText(JinJinModelSet.getInstance().getDynamicModelSet().getDitance(bean
                    .getCpReview().getdReviewLongitude(),bean
                    .getCpReview().getdReviewLatitude(),
                    LocationHelper.getInstance(context).getmLocation().getLongitude(),
                    LocationHelper.getInstance(context).getmLocation().getLatitude()));

            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnChildClickListener.onItemLongClick(bean);
                    return false;
                }
            });
            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onLikeClick(v,position,bean);
                }
            });

            headPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean.getCpReview().getiUserID());
                }
            });
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean.getCpReview().getiUserID());
                }
            });

            tvContent.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onReplyClick(position, bean);
                }
            });
            // Returning true consumes the long press, so lifting the finger afterwards does not
            // also fire the click listener and call onReplyClick.
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    mOnChildClickListener.onItemLongClick(bean);
                    return true;
                }
            });

            textViews = new TextView[]{tvReview1,tvReview2,tvReview3};
            // Recycled holders keep their earlier visibility, so all three reply slots are hidden
            // before the current replies switch theirs back on.
            tvReview1.setVisibility(View.GONE);
            tvReview2.setVisibility(View.GONE);
            tvReview3.setVisibility(View.GONE);

            // Reply i is drawn into slot i; llReply is hidden when the reply list is null or
            // empty.
            if(bean.getCpReviewreplyThreeDetails()!=null&&bean.getCpReviewreplyThreeDetails().size()>0){
                llReply.setVisibility(View.VISIBLE);
                for(int i=0;i<bean.getCpReviewreplyThreeDetails().size();i++){
                    textViews[i].setVisibility(View.VISIBLE);
                    initText(bean.getCpReviewreplyThreeDetails().get(i),i,position);
                }
            }else{
                llReply.setVisibility(View.GONE);
            }

        }


        /**
         * Builds one reply line: a prefix of "replier：" or, for reply flag 2, "replier 回复
         * replied：", followed by the reply text, with the whole line clickable to open all
         * replies.
         */
        private void initText(final ReviewsBean bean, int i, final int position) {
            String temp;
            if (bean.getTwoLevelReplyIfFriend() == 1) {
                if (UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getTwoLevelReply
                        ().getIuserid() + "") != null) {
                    temp = UserConvertCenter.getInstance().getFriendDisplayName(bean
                            .getTwoLevelReply().getIuserid() + "");
                } else {
                    temp = bean.getTwoLevelReply().getVusernickname();
                }
            } else {
                temp = bean.getTwoLevelReply().getVusernickname();
            }
            String review = bean.getCpReviewreply().getVreplycontent();
            String replyedname="";
            // Without a replied user the name stays empty, so a flag-2 reply reads "name 回复 ：".
            if (bean.getTwoLevelReplied() == null) {
            } else {
                if (bean.getTwoLevelReplyIfFriend() == 1) {
                    if (UserConvertCenter.getInstance().getUserInfoSynByUserId(bean
                            .getTwoLevelReplied().getIuserid() + "") != null) {
                        replyedname = UserConvertCenter.getInstance().getFriendDisplayName
                                (bean.getTwoLevelReplied().getIuserid() + "");
                    } else {
                        replyedname = bean.getTwoLevelReplied().getVusernickname();
                    }
                } else {
                    replyedname = bean.getTwoLevelReplied().getVusernickname();
                }
            }
            if (bean.getCpReviewreply().getIreplyflag() == 2) {
                temp = temp + " 回复 " + replyedname + "：";
            } else {
                temp = temp + "：";
            }
            String targetCon = temp + review;
            SpannableString targetSS = new SpannableString(targetCon);
            // The whole line is one ClickableSpan that opens the full reply list; updateDrawState
            // drops the default link underline while the colors set below still apply.
            targetSS.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mOnChildClickListener.onMoreReviewsClick(position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, targetSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            targetSS.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span added later repaints " 回复 " in the text color over the prefix highlight.
            // Example: replier "Ann" and replied "Bo" give temp "Ann 回复 Bo：" of length 3+4+2+1 =
            // 10; the span runs from indexOf = 3 to 10 − 2 − 1 = 7, covering exactly the four
            // characters " 回复 ".
            if (bean.getCpReviewreply().getIreplyflag() == 2) {
                // 只给 " 回复 " 着色：结束位置为回复者名字长度 + 4
                targetSS.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), targetCon.indexOf(" 回复 "), temp.length() - replyedname.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The reply body starts at temp.length(), so the name highlight and the body color
            // never overlap.
            targetSS.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), temp.length(), targetSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // dp2px turns 14dp into pixels, which this AbsoluteSizeSpan constructor expects, so
            // every reply line is 14dp whatever the TextView's own size.
            targetSS.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(context, 14)), 0, targetSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViews[i].setText(targetSS);
            // LinkMovementMethod routes taps to the ClickableSpan; without it the span's onClick
            // would never run.
            textViews[i].setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
