/*
 * Renders a custom chat message telling the user that someone liked one of their comments, reusing
 * the one-line layout of the liked-post holder. bindContentView caches the LikeTwoAttachment in a
 * field, sets the bubble side by message direction, and writes the liker's nickname with the
 * comment text. onItemClick reads the cached attachment, so a bind must come first. It opens the
 * post detail screen by content ID rather than a comment screen.
 */
package com.evdalia.wddgsocial.demo.session.viewholder;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicDetailActivity;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.demo.session.extension.LikeTwoAttachment;

/**
 * 点赞评论 viewholder
 */

public class MsgViewHolderLikeTwo extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderOrderCome";

    private LinearLayout lin_like;
    private TextView textOne;

    LikeTwoAttachment attachment;


    public MsgViewHolderLikeTwo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Same layout as the liked-post holder; only lin_one and tv_one are looked up from it.
        return R.layout.nim_message_item_like_one;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        attachment = (LikeTwoAttachment) message.getAttachment();

        if (this.attachment != null) {
            lin_like = (LinearLayout) this.findViewById(R.id.lin_one);

            layoutDirection();

            String fromNick = attachment.getDolikenickname();
            String msg = attachment.getReviewtext();
            textOne = (TextView) this.findViewById(R.id.tv_one);
            // Example: nickname A and review text B yield "A"赞了你的评论#B#.
            String str = "\"" + fromNick + "\"赞了你的评论#" + msg + "#";
            textOne.setText(str);

        }
    }

    /**
     * Received messages get the left-side bubble with 15 on the left and 10 on the right, and sent
     * ones get the mirrored right-side bubble. Top and bottom are 8 in both cases, with every
     * value passed through ScreenUtil.dip2px.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            lin_like.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            lin_like.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            lin_like.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            lin_like.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));

        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {
        // 进入帖子
        Intent intent = new Intent();
        intent.setClass(context, MainDynamicDetailActivity.class);
        // The content ID must parse as a decimal long, or Long.parseLong throws
        // NumberFormatException.
        intent.putExtra("id", Long.parseLong(attachment.getContentID()));
        intent.putExtra("onlyId", true);
        context.startActivity(intent);
    }


}
