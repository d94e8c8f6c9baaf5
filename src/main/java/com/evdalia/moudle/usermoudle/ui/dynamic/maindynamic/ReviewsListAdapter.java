/*
 * A RecyclerView adapter that shows a list of review rows: each has an avatar, a display name, a
 * floor number, like and reply counts, a relative time, a distance, and up to three reply previews
 * drawn as styled, clickable text. Rows come from the list passed to the constructor. The floor
 * numbers also depend on the total set through setAdapterData. ItemDetail binds one row in
 * initData and builds each reply line in initText. Every tap and long press goes to
 * mOnChildClickListener, which the handlers call without a null check, so setChildClickListener
 * must run before rows can be touched.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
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

public class ReviewsListAdapter extends RecyclerView.Adapter{

    /**
     * Replaced in the constructor by the caller's own list reference, so later changes the caller
     * makes to that list show up here after a notify call.
     */
    private List<DetailHotReviewBean> mlist = new ArrayList<>();
    private Context context;
    //评论总数，用于计算楼层
    private int allCount;

    public ReviewsListAdapter(Context context, List<DetailHotReviewBean> list){
        this.context = context;
        this.mlist = list;
    }

    /**
     * Stores the total used for floor numbers and redraws every row, because each floor is
     * computed from this total at bind time.
     */
    public void setAdapterData(int allcount){
        this.allCount = allcount;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_item_for_main_dynamic_reviews, viewGroup, false);
        ReviewsListAdapter.ItemDetail itemDetail= new ReviewsListAdapter.ItemDetail(view);
        return itemDetail;
    }

    /**
     * The whole-row click reports the position captured at this bind, and opens more reviews for
     * that row.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        ((ItemDetail)viewHolder).initData(mlist.get(i), i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChildClickListener.onMoreReviewsClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Holds the views of one review row and rebinds them for whichever bean the row is recycled to
     * show.
     */
    private class ItemDetail extends RecyclerView.ViewHolder{
        private ImageView headPic, ivShafa;
        private TextView tvName, tvDistance, tvTime, tvContent, tvFloor;
        private TextView tvLike, tvReply;
        private LinearLayout llReply;
        private RelativeLayout relativeLayout;
        private TextView[] textViews;
        private TextView tvReview1, tvReview2, tvReview3;
        public ItemDetail(@NonNull View itemView) {
            super(itemView);
            headPic = itemView.findViewById(R.id.iv_head);
            ivShafa = itemView.findViewById(R.id.iv_shafa);
            tvDistance = (TextView)itemView.findViewById(R.id.tv_distance);
            tvFloor = (TextView)itemView.findViewById(R.id.tv_floor);
            tvName = (TextView)itemView.findViewById(R.id.user_name);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            tvContent = (TextView)itemView.findViewById(R.id.content);
            tvLike = (TextView)itemView.findViewById(R.id.tv_like);
            tvReply = (TextView)itemView.findViewById(R.id.tv_reply);
            llReply = (LinearLayout)itemView.findViewById(R.id.reviews_layout);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.view_rela);
            tvReview1 = (TextView)itemView.findViewById(R.id.tv_review1);
            tvReview2 = (TextView)itemView.findViewById(R.id.tv_review2);
            tvReview3 = (TextView)itemView.findViewById(R.id.tv_review3);
        }

        /**
         * Called on every bind, so each view's visibility, icon and listener is set again to clear
         * state left over from the previous bean.
         */
        public void initData(final DetailHotReviewBean bean, final int position){
            RequestOptions options = new RequestOptions()
                    .centerCrop() // 显示图片中心　裁剪方式
                    .placeholder(R.drawable.touxiang_icon) // 空白图
                    .error(R.drawable.touxiang_icon) // 加载错误
                    .skipMemoryCache(true); // 跳过内存缓存
            // Skips the memory cache and shows the same drawable while loading and on error.
            Glide.with(context).load(bean.getCpReview().getvUserAvatar()).apply(options).into(headPic);
            // Floors count down from the total, so the first row gets the highest number. With
            // allCount 10, position 0 is floor 10 and position 9 is floor 1, which shows the sofa
            // icon instead of the floor text.
            int floor = allCount - position;
            if(floor == 1){
                tvFloor.setVisibility(View.GONE);
                ivShafa.setVisibility(View.VISIBLE);
            }else {
                tvFloor.setVisibility(View.VISIBLE);
                ivShafa.setVisibility(View.GONE);
            }
            // The text is set even when tvFloor is hidden, so it is correct if the view is reused
            // for a row that shows it.
            tvFloor.setText(floor + "楼");
            // The friend display name is used only when oneIfFriend is 1 and UserConvertCenter has
            // info for that user id; otherwise the nickname is shown.
            if(bean.getOneIfFriend() == 1){
                if(UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getCpReview().getiUserID()+"") != null){
                    tvName.setText(UserConvertCenter.getInstance().getFriendDisplayName(bean.getCpReview().getiUserID()+""));
                }else {
                    tvName.setText(bean.getCpReview().getvUserNickName());
                }
            }else {
                tvName.setText(bean.getCpReview().getvUserNickName());
            }
            // Both the like count and the reply count are formatted through the same getLikeCount
            // helper.
            tvLike.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(bean.getCpReview().getiLikeCount()));
            tvReply.setText(JinJinModelSet.getInstance().getDynamicModelSet().getLikeCount(bean.getCpReview().getCOUNT()));
            // 0 shows the not-liked icon; any other value shows the liked icon.
            if(bean.getOneIfLike() == 0){
                tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_weidianzan_new_icon_small),null,null,null);
            }else {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.user_yidianzan_new_icon_small),null,null,null);
            }
            // The create time is first turned into a full date string, then into the short
            // descriptive form shown in the row.
            String time1 = TimeUtil.date2Str(bean.getCpReview().gettCreateTime(),
                    "yyyy-MM-dd HH:mm:ss");
            tvTime.setText(TimeUtil.formatDateStr2Desc(time1,"MM-dd HH:mm"));
            tvContent.setText(bean.getCpReview().getvReviewText());
            // Distance runs from the review's stored coordinates to the device's current location
            // from LocationHelper.
            tvDistance.setText(JinJinModelSet.getInstance().getDynamicModelSet()
                    .getDitance(bean.getCpReview().getdReviewLongitude(), bean.getCpReview().getdReviewLatitude(),
                            LocationHelper.getInstance(context).getmLocation().getLongitude(),
                            LocationHelper.getInstance(context).getmLocation().getLatitude()));
            //长按评论
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returns false, so the long press is not consumed here, unlike the content
                    // view's handler below.
                    mOnChildClickListener.onItemLongClick(bean, position);
                    return false;
                }
            });
            tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildClickListener.onLikeClick(v,position, bean);
                }
            });
            headPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnChildClickListener.onUserClidk(bean.getCpReview().getiUserID());
                }
            });
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnChildClickListener.onUserClidk(bean.getCpReview().getiUserID());
                }
            });
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnChildClickListener.onReplyClick(position, bean);
                }
            });
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnChildClickListener.onItemLongClick(bean, position);
                    // Returns true to consume the long press, so no click on tvContent follows it.
                    return true;
                }
            });
            // All three reply slots are hidden first so a recycled holder does not keep replies
            // from its previous row; only the slots that have data are shown again.
            textViews = new TextView[]{tvReview1, tvReview2, tvReview3};
            tvReview1.setVisibility(View.GONE);
            tvReview2.setVisibility(View.GONE);
            tvReview3.setVisibility(View.GONE);
            if(bean.getCpReviewreplyThreeDetails() != null && bean.getCpReviewreplyThreeDetails().size()>0){
                llReply.setVisibility(View.VISIBLE);
                // Reply i fills slot i and is formatted by initText with the parent row's
                // position.
                for(int i = 0; i< bean.getCpReviewreplyThreeDetails().size(); i++){
                    textViews[i].setVisibility(View.VISIBLE);
                    initText(bean.getCpReviewreplyThreeDetails().get(i), i, position);
                }
            }else {
                // The reply block is hidden when the reply list is null or empty.
                llReply.setVisibility(View.GONE);
            }
        }

        /**
         * 添加ClickableSpan
         * @param bean
         * @param i
         */
        private void initText(ReviewsBean bean, final int i, final int position){
            //评论人姓名
            String name = "";
            // The replier's name follows the same friend-name rule as initData; in the non-friend
            // branch a missing reply user gives an empty name.
            if(bean.getTwoLevelReplyIfFriend() == 1){
                if(UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getTwoLevelReply().getIuserid()+"") != null){
                    name = UserConvertCenter.getInstance().getFriendDisplayName(bean.getTwoLevelReply().getIuserid()+"");
                }else {
                    name = bean.getTwoLevelReply().getVusernickname();
                }
            }else{
                if(bean.getTwoLevelReply() == null){
                    name = "";
                }else {
                    name = bean.getTwoLevelReply().getVusernickname();
                }
            }
            //评论内容
            String review = bean.getCpReviewreply().getVreplycontent();
            String nameMiddle = "";
            String replyedname = "";
            // With flag 2 the prefix is "name 回复 replyedname：", otherwise "name：". For name A and
            // replyed name B, nameMiddle is "A 回复 B：", 7 characters, and the review text follows
            // it.
            if(bean.getCpReviewreply().getIreplyflag() == 2){
                //被回复人姓名
                if(bean.getTwoLevelReplied() == null) {
                    replyedname = "";
                }else if(bean.getTwoLevelReplyIfFriend() == 1){
                    if(UserConvertCenter.getInstance().getUserInfoSynByUserId(bean.getTwoLevelReplied().getIuserid()+"") != null){
                        replyedname = UserConvertCenter.getInstance().getFriendDisplayName(bean.getTwoLevelReplied().getIuserid()+"");
                    }else {
                        replyedname = bean.getTwoLevelReplied().getVusernickname();
                    }
                }else {
                    replyedname = bean.getTwoLevelReplied().getVusernickname();
                }
                //名字中间内容
                nameMiddle = name + " 回复 "+ replyedname + "：";
            }else {
                nameMiddle = name + "：";
            }
            String content = nameMiddle + review;
            SpannableString ss = new SpannableString(content);
            // The clickable span covers the whole line and reports the parent row position, not
            // the reply index i.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    mOnChildClickListener.onMoreReviewsClick(position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the underline is removed; other link styling is left to the colour
                    // spans below.
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The whole prefix, names included, is coloured blue first.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#30A0FF")),0, nameMiddle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(bean.getCpReviewreply().getIreplyflag() == 2){
                // Recolours the " 回复 " connector grey, leaving only the names blue. For name A,
                // indexOf gives 1 and the end is 1 + 4 = 5, covering the four characters of the
                // connector.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), content.indexOf(" 回复 "), name.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The reply text after the prefix is grey.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),nameMiddle.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan takes pixels here, so 14dp is converted for the device density.
            ss.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(context, 14)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViews[i].setText(ss);
            // LinkMovementMethod is needed for taps to reach the ClickableSpan.
            textViews[i].setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Callbacks for every interaction in this adapter; the caller supplies positions and beans
     * exactly as captured at bind time.
     */
    public interface OnChildClickListener{
        /**
         * Receives the review author's user id from a tap on either the avatar or the name.
         */
        void onUserClidk(long iuserid);
        //点击评论
        void onReplyClick(int position, DetailHotReviewBean parentBean);
        //点击二级评论
        void onReplySecClick(DetailHotReviewBean parentBean);
        //喜欢按钮
        void onLikeClick(View view, int position, DetailHotReviewBean bean);
        //查看更多评论
        void onMoreReviewsClick(int position);
        //评论长按
        void onItemLongClick(DetailHotReviewBean parentBean, int position);
    }
    /**
     * Read by each click handler only when a click happens, so it can be set after binding but
     * before any interaction.
     */
    public OnChildClickListener mOnChildClickListener;
    public void setChildClickListener(OnChildClickListener childClik){
        this.mOnChildClickListener = childClik;
    }
}
