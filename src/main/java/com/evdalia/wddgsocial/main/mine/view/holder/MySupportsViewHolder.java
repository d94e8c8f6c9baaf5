/*
 * Caches every view of one post row: a header with user info, text with expand-or-collapse and
 * more links, praise and comment counts, separate media areas for images, video and audio, and a
 * label list. The constructor looks each view up by id once, so binding code can fill fields and
 * show or hide each media area without searching the tree again. The fields are public and carry
 * no state of their own; everything about a row comes from whoever binds it.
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

/**
 * Holds only view references; it keeps no data or position of its own.
 */
public class MySupportsViewHolder extends RecyclerView.ViewHolder {

	// 标题中间部分布局
	public RelativeLayout mRlHeadMiddleLayout;
	// 用户信息布局
	public RelativeLayout mRlUserInfoLayout;
	// 头像
	public ImageView mIvAvatar;
	// 昵称
	public TextView mTvNickName;
	// 是否为好友
	public ImageView mIvFriend;
	// 是否为自己
	public ImageView mIvMyself;
	// 发布日期时间
	public TextView mTvDateTime;
	// 被浏览的总次数
	public TextView mTvViewedCount;
	// 当前位置到发布位置的距离
	public TextView mTvDistance;
	// 内容布局
	public LinearLayout mLlContentLayout;
	// 文字
	public TextView mTvContent;
	// 文字瞬间展开或收缩
	public TextView mTvContentExpandOrCollapse;
	// 文字连接更多
	public TextView mTvTextLinkMore;
	// 点赞总数量
	public TextView mTvPraiseCount;
	// 评论总回复数量
	public TextView mTvCommentCount;
	// 图片内容布局
	public RelativeLayout mRlImageContentLayout;
	// 图片九宫格
	public GridView mGvImageContent;
	// 图片单个或者两个
	public ImageView mIvImageContent;
	// 视频内容布局
	public RelativeLayout mRlVideoContentLayout;
	// 视频预览图
	public ImageView mIvVideoContent;
	// 音频内容布局
	public LinearLayout mLlAudioContentLayout;
	// 音频控制播放按钮
	public ImageView mIvAudioPlay;
	// 音频背景动画
	public LineBarVisualizer mLbvAudioBackgroundLayout;
	/**
	 * Audio background image, held in the same audio area as the visualizer layout.
	 */
	public ImageView mIvAudioBackground;
	// 音频当前播放时间
	public TextView mTvAudioCurrentLength;
	// 标签列表
	public RecyclerView rv_label;

	public MySupportsViewHolder(@NonNull View itemView) {
		super(itemView);

		// The header and user-info layouts use ids specific to this row layout.
		mRlHeadMiddleLayout = itemView.findViewById(R.id.rl_item_my_supports_head_middle_layout);
		mRlUserInfoLayout = itemView.findViewById(R.id.rl_item_my_supports_user_info_layout);
		// Avatar through distance use the item_trends ids that MyTrendsViewHolder also looks up,
		// so both row layouts must keep these ids; a layout lacking one leaves that field null.
		mIvAvatar = itemView.findViewById(R.id.iv_item_trends_avatar);
		mTvNickName = itemView.findViewById(R.id.tv_item_trends_nick_name);
		mIvFriend = itemView.findViewById(R.id.iv_item_trends_friend);
		mIvMyself = itemView.findViewById(R.id.iv_item_trends_myself);
		mTvDateTime = itemView.findViewById(R.id.tv_item_trends_date_time);
		mTvViewedCount = itemView.findViewById(R.id.tv_item_trends_viewed_count);
		mTvDistance = itemView.findViewById(R.id.tv_item_trends_distance);

		mLlContentLayout = itemView.findViewById(R.id.ll_item_my_supports_content_layout);
		mTvContent = itemView.findViewById(R.id.tv_item_my_supports_content);
		mTvContentExpandOrCollapse = itemView.findViewById(R.id.tv_item_my_supports_content_expand_or_collapse);

		mTvTextLinkMore = itemView.findViewById(R.id.tv_item_my_supports_text_link_more);
		mTvPraiseCount = itemView.findViewById(R.id.tv_item_my_supports_praise_count);
		mTvCommentCount = itemView.findViewById(R.id.tv_item_my_supports_comment_count);

		// Both a grid and a single image view are held; the holder itself does not choose which
		// one is shown.
		mRlImageContentLayout = itemView.findViewById(R.id.rl_item_my_supports_image_content_layout);
		mGvImageContent = itemView.findViewById(R.id.gv_item_my_supports_image_content);
		mIvImageContent = itemView.findViewById(R.id.iv_item_my_supports_image_content);

		// The video area holds only a preview image view.
		mRlVideoContentLayout = itemView.findViewById(R.id.rl_item_my_supports_video_content_layout);
		mIvVideoContent = itemView.findViewById(R.id.iv_item_my_supports_video_content);

		// The audio area holds a play button, a LineBarVisualizer, a background image and a
		// current-time text view.
		mLlAudioContentLayout = itemView.findViewById(R.id.ll_item_my_supports_audio_content_layout);
		mIvAudioPlay = itemView.findViewById(R.id.iv_item_my_supports_audio_play);
		mLbvAudioBackgroundLayout = itemView.findViewById(R.id.lbv_item_my_supports_audio_background_layout);
		mIvAudioBackground = itemView.findViewById(R.id.iv_item_my_supports_audio_background);
		mTvAudioCurrentLength = itemView.findViewById(R.id.tv_item_my_supports_audio_current_length);
		// Looked up by the generic rv_label id rather than an item_my_supports id, the same one
		// MyTrendsViewHolder uses.
		rv_label = itemView.findViewById(R.id.rv_label);

	}
}
