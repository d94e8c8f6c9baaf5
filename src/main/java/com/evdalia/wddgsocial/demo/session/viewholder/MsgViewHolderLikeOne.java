/*
 * Renders a custom chat message telling the user that someone liked their post, as a bubble
 * holding one line of text. The base holder inflates the layout from getContentResId and calls
 * bindContentView for each message. Binding stores the attachment in a field, styles the bubble by
 * message direction and fills the text. onItemClick reads that stored attachment, so it depends on
 * a bind having run first, and opens the post detail screen by the attachment's content ID.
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
import com.evdalia.wddgsocial.demo.session.extension.LikeOneAttachment;

/**
 * 点赞动态 viewholder
 */

public class MsgViewHolderLikeOne extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderOrderCome";

    private LinearLayout lin_like;
    private TextView textOne;

    LikeOneAttachment attachment;


    public MsgViewHolderLikeOne(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_like_one;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        // The cast requires this holder to be used only for messages whose attachment is a
        // LikeOneAttachment; any other attachment type throws ClassCastException.
        attachment = (LikeOneAttachment) message.getAttachment();

        // A message with no attachment leaves the bubble and text untouched.
        if (this.attachment != null) {
            lin_like = (LinearLayout) this.findViewById(R.id.lin_one);

            // Runs only after lin_like has been looked up, because layoutDirection reads it.
            layoutDirection();

            String fromNick = attachment.getDolikenickname();
            String contentDym = attachment.getExplain();
            textOne = (TextView) this.findViewById(R.id.tv_one);
            // For nickname A and explain text B the text becomes "A"赞了你的动态#B#; a null field is
            // appended as the word null.
            String str = "\"" + fromNick + "\"赞了你的动态#" + contentDym + "#";
            textOne.setText(str);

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
        // The content ID must be a decimal long string; Long.parseLong throws
        // NumberFormatException otherwise.
        intent.putExtra("id", Long.parseLong(attachment.getContentID()));
        intent.putExtra("onlyId", true);
        context.startActivity(intent);
    }


}
