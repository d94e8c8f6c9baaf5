/*
 * Renders a notice of a reply to one of the user's comments. The first line pairs the replier's
 * nickname with the reply, and the second shows the text of the comment being replied to.
 * bindContentView caches the ReplyTwoAttachment, styles the bubble and fills both lines.
 * onItemClick reads the cached attachment, so it needs an earlier bind, and opens the reply list
 * screen rather than the post.
 */
package com.evdalia.wddgsocial.demo.session.viewholder;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.HotReviewsReplyActivity;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.demo.session.extension.ReplyTwoAttachment;

/**
 * 回复二 viewholder
 * 这里只有父评论id，点击进入评论列表
 */

public class MsgViewHolderReplyTwo extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderOrderCome";

    private LinearLayout lin_like;
    private TextView textOne;
    private TextView textTwo;

    /**
     * Package-private; written by bindContentView and read by onItemClick.
     */
    ReplyTwoAttachment attachment;


    public MsgViewHolderReplyTwo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_reply_one;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        attachment = (ReplyTwoAttachment) message.getAttachment();

        if (this.attachment != null) {
            lin_like = (LinearLayout) this.findViewById(R.id.lin_one);

            layoutDirection();

            String fromNick = attachment.getDoreviewnickname();
            // The first line uses the second-level reply text, while the quoted context comes from
            // the first-level comment, not from the post.
            String msg = attachment.getTworeviewText();
            String content = attachment.getOnereviewText();
            textOne = (TextView) this.findViewById(R.id.tv_one);
            textTwo = (TextView) this.findViewById(R.id.tv_two);
            String str = "\"" + fromNick + "\"回复：" + msg;
            textOne.setText(str);

            // Example: first-level comment text C gives 评论#C# on the second line.
            String str2 = "评论#" + content + "#";
            textTwo.setText(str2);

        }
    }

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

    /**
     * Both background hooks return 0; layoutDirection sets the bubble drawable on lin_one
     * directly.
     */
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
        // 进入评论列表
        Intent intent = new Intent();
        intent.setClass(context, HotReviewsReplyActivity.class);
        // The list screen is keyed by the first-level comment ID, which must parse as a long or
        // parseLong throws NumberFormatException.
        intent.putExtra("id", Long.parseLong(attachment.getOnereviewID()));
        intent.putExtra("onlyId", true);
        context.startActivity(intent);
    }


}
