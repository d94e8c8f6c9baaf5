/*
 * Caches every view of one timeline post card so a RecyclerView adapter can bind a post without
 * repeated tree searches. The card spans a header with author info and badges, body text with
 * expand and more controls, support and comment actions, support and comment summaries in nested
 * RecyclerViews, media areas for images, video and audio, and a label list. All lookups happen in
 * the constructor, and the public fields are the only state.
 */
package com.evdalia.wddgsocial.main.trends.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.custom.praise.PraiseButton;
import com.evdalia.wddgsocial.video.view.MyGridView;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

/**
 * 时间轴ViewHolder类
 */
public class TrendsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Header fields hold the middle-header container, the user-info group with avatar and
     * nickname, two badge images, the time, view-count and distance texts, and a share button.
     */
    public RelativeLayout mRlHeadMiddleLayout;
    public LinearLayout mLlUserInfoLayout;
    public ImageView mIvAvatar;
    public TextView mTvNickName;
    public ImageView mIvFriend;
    public ImageView mIvMyself;
    public TextView mTvDateTime;
    public TextView mTvViewedCount;
    public TextView mTvDistance;
    public ImageView mIvShare;
    public LinearLayout mLlContentLayout;
    /**
     * The toggle and the more link are separate views from the body text, so text and controls can
     * be shown or hidden apart.
     */
    public TextView mTvContent;//标签，正文
    public TextView mTvContentExpandOrCollapse;
    public TextView mTvTextLinkMore;
    /**
     * The support and comment actions each pair a LinearLayout container with its icon view.
     */
    public LinearLayout mLlSupportLayout;
    public ImageView mIvSupport;//点赞
    public LinearLayout mLlCommentLayout;
    public ImageView mIvComment;//评论
    public PraiseButton mPbtnPraiseAnim;//点赞动画的布局
    /**
     * The summary area nests two RecyclerViews, one of support avatars and one of comments, each
     * with a count text; each needs its own adapter and layout manager set before it shows items.
     */
    public LinearLayout mLlSupportCommentContentLayout;//点赞评论内容的布局
    public LinearLayout mLlSupportAvatarContentLayout;//点赞头像的内容布局
    public RecyclerView mRvSupportAvatarContent;//点赞头像的内容
    public TextView mTvSupportAvatarCount;//点赞点赞人数
    public LinearLayout mLlCommentContentLayout;//评论内容的布局
    public RecyclerView mRvCommentContent;//评论内容
    public TextView mTvCommentCount;//评论个数
    /**
     * Images have both a MyGridView and a single ImageView inside one container; both are cached
     * so either can be filled for a given post.
     */
    public RelativeLayout mRlImageContentLayout;//图片的布局
    public MyGridView mGvImageContent;//图片的内容
    public ImageView mIvImageContent;//图片的内容
    /**
     * Video and audio each have a container; audio adds a play button, a LineBarVisualizer with a
     * background image, and a text for the current length.
     */
    public RelativeLayout mRlVideoContentLayout;
    public ImageView mIvVideoContent;//动态视频封面
    public LinearLayout mLlAudioContentLayout;
    public ImageView mIvAudioPlay;
    public LineBarVisualizer mLbvAudioBackgroundLayout;//声音小部件布局
    public ImageView mIvAudioBackground;
    public TextView mTvAudioCurrentLength;
    /**
     * The label list is another nested RecyclerView, found under the plain rv_label id, and also
     * needs an adapter set by the caller.
     */
    public RecyclerView rv_label;

    /**
     * Runs once per holder, when the adapter creates it. Each generic findViewById call casts to
     * its field's type, so a view of the wrong class under an id throws ClassCastException here,
     * and a missing id leaves that field null.
     */
    public TrendsViewHolder(@NonNull View itemView) {
        super(itemView);

        mRlHeadMiddleLayout = itemView.findViewById(R.id.rl_item_trends_head_middle_layout);
        mLlUserInfoLayout = itemView.findViewById(R.id.ll_item_trends_user_info_layout);
        mIvAvatar = itemView.findViewById(R.id.iv_item_trends_avatar);
        mTvNickName = itemView.findViewById(R.id.tv_item_trends_nick_name);
        mIvFriend = itemView.findViewById(R.id.iv_item_trends_friend);
        mIvMyself = itemView.findViewById(R.id.iv_item_trends_myself);
        mTvDateTime = itemView.findViewById(R.id.tv_item_trends_date_time);
        mTvViewedCount = itemView.findViewById(R.id.tv_item_trends_viewed_count);
        mTvDistance = itemView.findViewById(R.id.tv_item_trends_distance);
        mIvShare = itemView.findViewById(R.id.iv_item_trends_share);
        mLlContentLayout = itemView.findViewById(R.id.ll_item_trends_content_layout);
        mTvContent = itemView.findViewById(R.id.tv_item_trends_content);
        mTvContentExpandOrCollapse = itemView.findViewById(R.id.tv_item_trends_content_expand_or_collapse);
        mTvTextLinkMore = itemView.findViewById(R.id.tv_item_trends_text_link_more);
        mLlSupportLayout = itemView.findViewById(R.id.ll_item_trends_support_layout);
        mIvSupport = itemView.findViewById(R.id.iv_item_trends_support);
        mLlCommentLayout = itemView.findViewById(R.id.ll_item_trends_comment_layout);
        mIvComment = itemView.findViewById(R.id.iv_item_trends_comment);
        mPbtnPraiseAnim = itemView.findViewById(R.id.pbtn_item_trends_praise_anim);
        mLlSupportCommentContentLayout = itemView.findViewById(R.id.ll_item_trends_support_comment_content_layout);
        mLlSupportAvatarContentLayout = itemView.findViewById(R.id.ll_item_trends_support_avatar_content_layout);
        mRvSupportAvatarContent = itemView.findViewById(R.id.rv_item_trends_support_avatar_content);
        mTvSupportAvatarCount = itemView.findViewById(R.id.tv_item_trends_support_avatar_count);
        mLlCommentContentLayout = itemView.findViewById(R.id.ll_item_trends_comment_content_layout);
        mRvCommentContent = itemView.findViewById(R.id.rv_item_trends_comment_content);
        mTvCommentCount = itemView.findViewById(R.id.tv_item_trends_comment_count);
        mRlImageContentLayout = itemView.findViewById(R.id.rl_item_trends_image_content_layout);
        mGvImageContent = itemView.findViewById(R.id.gv_item_trends_image_content);
        mIvImageContent = itemView.findViewById(R.id.iv_item_trends_image_content);
        mRlVideoContentLayout = itemView.findViewById(R.id.rl_item_trends_video_content_layout);
        mIvVideoContent = itemView.findViewById(R.id.iv_item_trends_video_content);
        mLlAudioContentLayout = itemView.findViewById(R.id.ll_item_trends_audio_content_layout);
        mIvAudioPlay = itemView.findViewById(R.id.iv_item_trends_audio_play);
        mLbvAudioBackgroundLayout = itemView.findViewById(R.id.lbv_item_trends_audio_background_layout);
        mIvAudioBackground = itemView.findViewById(R.id.iv_item_trends_audio_background);
        mTvAudioCurrentLength = itemView.findViewById(R.id.tv_item_trends_audio_current_length);
        rv_label = itemView.findViewById(R.id.rv_label);

    }
}
