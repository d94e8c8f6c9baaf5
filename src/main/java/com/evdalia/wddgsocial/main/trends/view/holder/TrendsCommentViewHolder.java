/*
 * Holds the views of one comment row: a container plus four text views, which are the replier, the
 * reply text, the was-replier and the was-replied text. All are looked up once in the constructor,
 * and the adapter that binds the row then reads them through public fields.
 */
package com.evdalia.wddgsocial.main.trends.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

/**
 * 评论ViewHolder类
 */
public class TrendsCommentViewHolder extends RecyclerView.ViewHolder {
    /**
     * 评论布局
     */
    public RelativeLayout mRlCommentLayout;

    /**
     * 评论人
     */
    public TextView mTvCommentReplier;

    /**
     * 评论回复的文字
     */
    public TextView mTvCommentReplyText;

    /**
     * 评论被谁回复
     */
    public TextView mTvCommentWasReplier;

    /**
     * 评论被回复的文字
     */
    public TextView mTvCommentWasRepliedText;

    public TrendsCommentViewHolder(@NonNull View itemView) {
        super(itemView);

        // All five ids carry an item_trends comment prefix; if the inflated layout lacks one of
        // them, that field stays null.
        mRlCommentLayout = itemView.findViewById(R.id.rl_item_trends_comment_layout);
        mTvCommentReplier = itemView.findViewById(R.id.tv_item_trends_item_comment_replier);
        mTvCommentReplyText = itemView.findViewById(R.id.tv_item_trends_comment_reply_text);
        mTvCommentWasReplier = itemView.findViewById(R.id.tv_item_trends_comment_was_replier);
        mTvCommentWasRepliedText = itemView.findViewById(R.id.tv_item_trends_comment_was_replied_text);
    }
}
