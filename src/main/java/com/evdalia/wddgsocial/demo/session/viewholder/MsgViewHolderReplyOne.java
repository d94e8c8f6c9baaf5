/*
 * Renders a notice that someone replied on the user's post, as two lines. The first line shows the
 * replier's nickname with the reply text, and the second shows the post's text wrapped in #.
 * bindContentView caches the ReplyOneAttachment, styles the bubble by message direction and fills
 * both lines from three attachment fields. onItemClick reads the cached attachment, so a bind must
 * precede it, and opens the post detail screen by content ID.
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
import com.evdalia.wddgsocial.demo.session.extension.ReplyOneAttachment;

/**
 * 回复1 viewholder
 */

public class MsgViewHolderReplyOne extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderOrderCome";

    private LinearLayout lin_like;
    private TextView textOne;
    private TextView textTwo;

    ReplyOneAttachment attachment;


    public MsgViewHolderReplyOne(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The message's attachment must be a ReplyOneAttachment, or this cast throws
        // ClassCastException; a null attachment skips all binding.
        attachment = (ReplyOneAttachment) message.getAttachment();

        if (this.attachment != null) {
            lin_like = (LinearLayout) this.findViewById(R.id.lin_one);

            layoutDirection();

            String fromNick = attachment.getDoreviewnickname();
            String msg = attachment.getOnereviewText();
            String content = attachment.getExplain();
            textOne = (TextView) this.findViewById(R.id.tv_one);
            textTwo = (TextView) this.findViewById(R.id.tv_two);
            // Example: nickname A, reply B and post text C give "A"回复：B on the first line and
            // 动态#C# on the second.
            String str = "\"" + fromNick + "\"回复：" + msg;
            textOne.setText(str);

            String str2 = "动态#" + content + "#";
            textTwo.setText(str2);

        }
    }

    /**
     * Picks the left-side bubble for received messages and the right-side one for sent messages.
     * The wider 15 padding always sits on the outer edge and 10 on the inner edge, with 8 at top
     * and bottom.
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
        // Only the content ID is sent, together with onlyId set to true; a content ID that is not
        // a decimal long makes parseLong throw.
        intent.putExtra("id", Long.parseLong(attachment.getContentID()));
        intent.putExtra("onlyId", true);
        context.startActivity(intent);
    }


}
