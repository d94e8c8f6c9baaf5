/*
 * Caches every view of one post row: a header with user info and a delete icon, text with
 * expand-or-collapse and more links, praise and comment counts, separate media areas for images,
 * video and audio, and a label list. The constructor finds each view by id once, so binding code
 * can fill fields and toggle the media areas without searching the tree again. Apart from the
 * delete icon and its own my_trends ids, the fields match MySupportsViewHolder one for one.
 */
package com.evdalia.wddgsocial.main.mine.view.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer;

public class MyTrendsViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Header and user-info layouts, found by item_my_trends ids.
	 */
	public RelativeLayout mRlHeadMiddleLayout;
	public RelativeLayout mRlUserInfoLayout;
	/**
	 * Avatar through distance are found by the item_trends ids that MySupportsViewHolder also
	 * uses.
	 */
	public ImageView mIvAvatar;
	public TextView mTvNickName;
	public ImageView mIvFriend;
	public ImageView mIvMyself;
	public TextView mTvDateTime;
	public TextView mTvViewedCount;
	public TextView mTvDistance;
	/**
	 * Delete icon, the one field MySupportsViewHolder does not have.
	 */
	public ImageView mIvDelete;
	public LinearLayout mLlContentLayout;
	public TextView mTvContent;
	public TextView mTvContentExpandOrCollapse;
	public TextView mTvTextLinkMore;
	public TextView mTvPraiseCount;
	public TextView mTvCommentCount;

	/**
	 * Image area with both a grid and a single image view; the holder does not pick between them.
	 */
	public RelativeLayout mRlImageContentLayout;
	public GridView mGvImageContent;
	public ImageView mIvImageContent;

	/**
	 * Video area with only a preview image view.
	 */
	public RelativeLayout mRlVideoContentLayout;
	public ImageView mIvVideoContent;

	/**
	 * Audio area: play button, visualizer, background image and current-time text view.
	 */
	public LinearLayout mLlAudioContentLayout;
	public ImageView mIvAudioPlay;
	public LineBarVisualizer mLbvAudioBackgroundLayout;

	public ImageView mIvAudioBackground;
	public TextView mTvAudioCurrentLength;
	/**
	 * Label list, found by the generic rv_label id shared with MySupportsViewHolder.
	 */
	public RecyclerView rv_label;

	public MyTrendsViewHolder(@NonNull View itemView) {
		super(itemView);

		// Each lookup returns null if the inflated layout lacks that id, and that field stays
		// null.
		mRlHeadMiddleLayout = itemView.findViewById(R.id.rl_item_my_trends_head_middle_layout);
		mRlUserInfoLayout = itemView.findViewById(R.id.rl_item_my_trends_user_info_layout);
		mIvAvatar = itemView.findViewById(R.id.iv_item_trends_avatar);
		mTvNickName = itemView.findViewById(R.id.tv_item_trends_nick_name);
		mIvFriend = itemView.findViewById(R.id.iv_item_trends_friend);
		mIvMyself = itemView.findViewById(R.id.iv_item_trends_myself);
		mTvDateTime = itemView.findViewById(R.id.tv_item_trends_date_time);
		mTvViewedCount = itemView.findViewById(R.id.tv_item_trends_viewed_count);
		mTvDistance = itemView.findViewById(R.id.tv_item_trends_distance);
		mIvDelete = itemView.findViewById(R.id.iv_item_trends_delete);
		mLlContentLayout = itemView.findViewById(R.id.ll_item_my_trends_content_layout);
		mTvContent = itemView.findViewById(R.id.tv_item_my_trends_content);
		mTvContentExpandOrCollapse = itemView.findViewById(R.id.tv_item_my_trends_content_expand_or_collapse);

		mTvTextLinkMore = itemView.findViewById(R.id.tv_item_my_trends_text_link_more);
		mTvPraiseCount = itemView.findViewById(R.id.tv_item_my_trends_praise_count);
		mTvCommentCount = itemView.findViewById(R.id.tv_item_my_trends_comment_count);

		mRlImageContentLayout = itemView.findViewById(R.id.rl_item_my_trends_image_content_layout);
		mGvImageContent = itemView.findViewById(R.id.gv_item_my_trends_image_content);
		mIvImageContent = itemView.findViewById(R.id.iv_item_my_trends_image_content);

		mRlVideoContentLayout = itemView.findViewById(R.id.rl_item_my_trends_video_content_layout);
		mIvVideoContent = itemView.findViewById(R.id.iv_item_my_trends_video_content);

		mLlAudioContentLayout = itemView.findViewById(R.id.ll_item_my_trends_audio_content_layout);
		mIvAudioPlay = itemView.findViewById(R.id.iv_item_my_trends_audio_play);
		mLbvAudioBackgroundLayout = itemView.findViewById(R.id.lbv_item_my_trends_audio_background_layout);
		mIvAudioBackground = itemView.findViewById(R.id.iv_item_my_trends_audio_background);
		mTvAudioCurrentLength = itemView.findViewById(R.id.tv_item_my_trends_audio_current_length);
		rv_label = itemView.findViewById(R.id.rv_label);
	}
}
