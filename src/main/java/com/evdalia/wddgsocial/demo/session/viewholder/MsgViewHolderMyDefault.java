/*
 * Fallback renderer for custom messages. It shows the attachment's own message text in a one-line
 * bubble, or a fixed upgrade prompt when that text is empty. bindContentView reads the
 * DefaultCustomAttachment, styles the bubble by message direction and fills the text; tapping the
 * message does nothing.
 */
package com.evdalia.wddgsocial.demo.session.viewholder;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.demo.session.extension.DefaultCustomAttachment;

/**
 * 自定义消息，默认提示
 */

public class MsgViewHolderMyDefault extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderOrderCome";

    private LinearLayout lin_like;
    private TextView textOne;

    DefaultCustomAttachment attachment;


    public MsgViewHolderMyDefault(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // This layout must contain lin_one and tv_one, since bindContentView looks both up by id
        // on every bind.
        return R.layout.nim_message_item_my_default;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        // The attachment must be a DefaultCustomAttachment; any other type makes this cast throw
        // ClassCastException.
        attachment = (DefaultCustomAttachment) message.getAttachment();

        if (this.attachment != null) {
            lin_like = (LinearLayout) this.findViewById(R.id.lin_one);

            layoutDirection();


            textOne = (TextView) this.findViewById(R.id.tv_one);
            // TextUtils.isEmpty treats both null and "" as empty, so either case shows the upgrade
            // prompt instead of a blank bubble.
            String str = this.attachment.getMsg();
            if(TextUtils.isEmpty(str)) {
                textOne.setText("[不支持此消息类型，升级最新版本查看]");
            }else {
                textOne.setText(str);
            }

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
     * Both background hooks return 0; the bubble drawable is applied to lin_one by layoutDirection
     * instead.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Tapping this message has no effect.
     */
    @Override
    protected void onItemClick() {

    }


}
