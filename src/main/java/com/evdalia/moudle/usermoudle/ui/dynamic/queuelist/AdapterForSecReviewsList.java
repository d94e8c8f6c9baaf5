/*
 * Shows the second-level replies under a comment, one ReviewsBean per row, from a single item
 * layout. ItemDetail.initData picks the display name for the author and, when the reply names
 * another user, for that user too. It then builds one SpannableString from an optional reply
 * prefix plus the text, with clickable ranges for that user and for replying. Taps go to the
 * adapter's OnChildClickListener: profile taps report a user id, while like, reply and long press
 * report the bean. The listener must therefore be set before rows are tapped.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.common.app.base.commonutils.TimeUtil;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.moudle.usermoudle.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterForSecReviewsList  extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list itself, so getItemCount follows that list and this
     * empty initial list is never used once construction ends.
     */
    private List<ReviewsBean> mlist = new ArrayList<>();
    private Context context;
    public AdapterForSecReviewsList(Context context, List<ReviewsBean> list) {
        this.context = context;
        this.mlist = list;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public OnChildClickListener mOnChildClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout is inflated, so every holder is this adapter's ItemDetail and the cast
        // in onBindViewHolder holds.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_for_comment_second, parent, false);
        AdapterForSecReviewsList.ItemDetail itemDetail=new AdapterForSecReviewsList.ItemDetail(view);
    return itemDetail;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((AdapterForSecReviewsList.ItemDetail)holder).initData(mlist.get(position),position);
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
            relativeLayout=(RelativeLayout)v. findViewById(R.id.view_rela);
        }

        public void initData(final ReviewsBean bean, final int position) {
           // 用户头像
            Glide.with(context).load(bean.getUser().getVuseravatar()).into(headPic);
            //用户昵称
            if(bean.getReplyIfFriend()==1){
                // For a friend (flag 1), the friend display name is used only when
                // UserConvertCenter has info for that user id, passed as a decimal string.
                // Otherwise, and for non-friends, the account nickname is shown. The same rule
                // picks replyName below.
                if(UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getUser().getIuserid()+"")!=null){
                    tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName(bean.getUser().getIuserid()+""));
                }else{
                    tvName.setText(bean.getUser().getVusernickname());
                }
            }else{
                tvName.setText(bean.getUser().getVusernickname());
            }
            // 评论时间
            String strDate = TimeUtil.date2Str(bean.getCpReviewReply().getTcreatetime(), "yyyy-MM-dd HH:mm:ss");
            headPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean.getUser().getIuserid());
                }
            });
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onUserClidk(bean.getUser().getIuserid());
                }
            });
            // strDate is the reply's creation time as a full date-time string, and TimeUtil
            // reformats it for display with the MM-dd HH:mm pattern.
            tvTime.setText(TimeUtil.formatDateStr2Desc(strDate, "MM-dd HH:mm"));


            // 点赞 数
            tvLike.setText(""+bean.getCpReviewReply().getIlikecount());
            // A flag of 0 shows the not-liked icon left of the count, and any other value shows
            // the liked one. Both branches set the icon, so a recycled row never keeps an old one.
            if(bean.getIfLike()==0){
                tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_weidianzan_new_icon_small),null,null,null);
            }else{
                tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_yidianzan_new_icon_small),null,null,null);
            }

            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onLikeClick(v,position,bean);//点赞
                }
            });

            //回复 和被回复的文字
            String replyName = "";
            // Both strings stay empty unless the reply flag is 2. For any other flag the prefix
            // adds nothing, and the spans set after this block start at 0.
            String reply ="";
            // Flag 2 adds a prefix naming getReplyUser: the label 回复, a space, that user's display
            // name and a full-width colon.
            if(bean.getCpReviewReply().getIreplyflag()==2){

                if(bean.getRepliedIfFriend()==1){
                    if(UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getReplyUser().getIuserid()+"")!=null){
                        replyName = UserConvertCenter.getInstance().getFriendDisplayName(bean.getReplyUser().getIuserid()+"");
                    }else{
                        replyName = bean.getReplyUser().getVusernickname();
                    }
                }else{
                    replyName = bean.getReplyUser().getVusernickname();
                }
              reply= "回复"+" "+replyName+"：";
            }
            String contentStr=bean.getCpReviewReply().getVreplycontent();
            SpannableString str=new SpannableString(reply+contentStr);
            if(bean.getCpReviewReply().getIreplyflag()==2){
                // With replyName Ann, the prefix 回复 Ann： has length 7. Indexes 0 to 3 are the
                // label and space, 3 to 6 the name, 6 the colon, and the content starts at 7. The
                // fixed offsets 0 and 3 rely on the label being two characters plus the space.
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#44B6E6")),3,3+replyName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //被恢复这的用户名点击
                ClickableSpan clickableSpan = new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        mOnChildClickListener.onUserClidk(bean.getReplyUser().getIuserid());
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // The whole prefix, colon included, opens the named user's profile, and the rest
                // opens a reply. updateDrawState does not call super, so no underline or link
                // colour is applied and the colour spans decide the look.
                str.setSpan(clickableSpan,0,reply.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan2 = new ClickableSpan(){
                    @Override
                    public void onClick(View widget) {
                        mOnChildClickListener.onReplySecClick(bean); //回复
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };

                str.setSpan(clickableSpan2,reply.length(),str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
                // These two spans apply to every row: the content gets its own colour from the end
                // of the prefix, and the whole string is sized at 14dp converted to pixels.
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),reply.length(),str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(context,14)),0,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

           tvContent.setText(str);
            // LinkMovementMethod routes taps inside tvContent to the ClickableSpans; without it
            // the spans would not respond to touches.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            //评论条文
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onReplySecClick(bean); //回复
                }
            });

            // A long press reports the bean and the position captured at this bind.
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnChildClickListener.onItemLongClick(bean,position);//二级 长按回复
                    // Returning true consumes the long press so it does not fall through to a
                    // normal click that would also trigger onReplySecClick.
                    return true;
                }
            });
        }

    }

    /**
     * Profile taps here report only the user id, and the reply callback takes the bean without a
     * position.
     */
    public interface OnChildClickListener {
        public void onItemLongClick(ReviewsBean bean,int position);
        public void onLikeClick(View view, int position,ReviewsBean bean);
        public void onReplySecClick(ReviewsBean bean); //回复二
        public void onUserClidk(long userId);
    }

}
