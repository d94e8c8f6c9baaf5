/*
 * Shows the notice that a red packet was opened. bindContentView reads the
 * RedPacketOpenedAttachment and fills one text view with its description, always requested for a
 * Team session with the team id the attachment carries. A tap does nothing. layoutDirection
 * mirrors the bubble's padding and margin for received and sent messages.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderBase;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.main.sessions.session.extension.RedPacketOpenedAttachment;
import com.evdalia.wddgsocial.video.utils.LogUtils;

public class MsgViewHolderRedOpened extends MsgViewHolderBase{
    private RedPacketOpenedAttachment redPacketAttachment;
    private LinearLayout packet_ll;
    private TextView packet_message;
    private LinearLayout ll_share_layout;

    public MsgViewHolderRedOpened(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The cast requires the bound message's attachment to be a RedPacketOpenedAttachment, or
        // it throws ClassCastException.
        redPacketAttachment = (RedPacketOpenedAttachment) message.getAttachment();

        packet_ll = (LinearLayout) findViewById(R.id.packet_ll);

        packet_message = (TextView) findViewById(R.id.packet_message);

        LogUtils.log(redPacketAttachment.toString());
        // The session type is fixed to Team, so the text is always built as for a team
        // conversation.
        packet_message.setText(redPacketAttachment.getDesc(SessionTypeEnum.Team, redPacketAttachment.getTeamId()));
    }

    @Override
    public int getContentResId() {
        return R.layout.red_packet_open_item;
    }

    @Override
    public void inflateContentView() {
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
    public void onItemClick() {

    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            packet_ll.setBackgroundResource(R.drawable.shape_message_white_5dp);
            // A received message gets the wider padding on the left (15dp) and a right margin of
            // one sixth of the display width. The margin is multiplied before dividing, so a
            // 1080px-wide display gives 1080*1/6 = 180px.
            packet_ll.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtil.getDisplayWidth() * 1 / 6, 0);
            packet_ll.setLayoutParams(params);

        } else {
            packet_ll.setBackgroundResource(R.drawable.shape_message_white_5dp);
            // A sent message mirrors this: the wider padding (15dp) and the one-sixth margin both
            // move to the left side.
            packet_ll.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtil.getDisplayWidth() * 1 / 6, 0, 0, 0);
            packet_ll.setLayoutParams(params);

        }
    }
}
