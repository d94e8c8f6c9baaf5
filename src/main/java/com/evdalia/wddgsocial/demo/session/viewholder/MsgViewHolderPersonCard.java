/*
 * Renders a shared contact card in chat as two lines. The first line shows the card user's name,
 * and the second shows the localized card label followed by the user number. bindContentView
 * caches the PersonCardAttachment, styles the bubble by message direction and fills both lines.
 * onItemClick reuses the cached attachment to open that user's profile by number, so it relies on
 * an earlier bind.
 */
package com.evdalia.wddgsocial.demo.session.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.action.dm.FriendInfoActivity;
import com.evdalia.wddgsocial.demo.session.extension.PersonCardAttachment;

/**
 * 个人名片 viewholder
 */

public class MsgViewHolderPersonCard extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderOrderCome";

    /**
     * Bubble container from R.id.lin_one, fetched again on every bind because inflateContentView
     * looks nothing up.
     */
    private LinearLayout lin_like;
    private TextView textOne;
    private TextView textTwo;

    PersonCardAttachment attachment;


    public MsgViewHolderPersonCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Shares the two-line reply layout, whose tv_one holds the name and tv_two the number
        // line.
        return R.layout.nim_message_item_reply_one;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        attachment = (PersonCardAttachment) message.getAttachment();

        if (this.attachment != null) {
            lin_like = (LinearLayout) this.findViewById(R.id.lin_one);

            layoutDirection();

            String fromNick = attachment.getUserName();
            String msg = attachment.getUserNo();
            textOne = (TextView) this.findViewById(R.id.tv_one);
            textTwo = (TextView) this.findViewById(R.id.tv_two);
            // The card shows the user's name, then the card label with the user number.
            textOne.setText(fromNick);

            // Example: with user number 1001 the second line reads the person_card string, a
            // full-width colon, then 1001.
            String str2 = context.getString(R.string.person_card) + "：" + msg;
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
        // 进入个人名片页面
        FriendInfoActivity.start(context, Long.valueOf(attachment.getUserNo()));
    }


}
