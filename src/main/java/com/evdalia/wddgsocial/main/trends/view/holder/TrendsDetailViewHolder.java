/*
 * Caches one comment row of a detail list: the whole-row container, the commenter's avatar, a
 * nickname text inside its own layout, the comment body, and one text that carries both time and
 * floor. The views are found once, when RecyclerView creates the holder, and are reused for every
 * item later bound to it.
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

public class TrendsDetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * 整布
     */
    public RelativeLayout mRlLayout;

    /**
     * 头像
     */
    public ImageView mIvAvatar;

    /**
     * 昵称布局
     */
    public LinearLayout mLlNickNameLayout;

    /**
     * 昵称
     */
    public TextView mTvNickName;

    /**
     * 评论内容
     */
    public TextView mTvContent;

    /**
     * 评论时间+楼层
     */
    public TextView mTvDateTimeFloor;

    public TrendsDetailViewHolder(@NonNull View itemView) {
        super(itemView);

        // The row container and the nickname layout are cached alongside their children; any id
        // absent from the item view leaves its field null.
        mRlLayout = itemView.findViewById(R.id.rl_item_trends_detail_layout);
        mIvAvatar = itemView.findViewById(R.id.iv_item_trends_detail_comment_avatar);
        mLlNickNameLayout = itemView.findViewById(R.id.ll_item_trends_detail_comment_nick_name_layout);
        mTvNickName = itemView.findViewById(R.id.tv_item_trends_detail_comment_nick_name);
        mTvContent = itemView.findViewById(R.id.tv_item_trends_detail_comment_content);
        // Date and floor share this one TextView, so the caller must join both into a single
        // string.
        mTvDateTimeFloor = itemView.findViewById(R.id.tv_item_trends_detail_comment_date_time_floor);
    }
}
