/*
 * Fills a chat row's text bubble. It shows the message content if there is any. Otherwise it shows
 * a fixed label plus the display name for a file attachment, or a different fixed label for
 * anything else.
 */
package com.evdalia.wddgsocial.common.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * A text message, and any message whose kind has no view holder of its own: its text, else its kind.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        TextView body = findViewById(R.id.nim_message_item_text_body);
        // TextUtils.isEmpty treats null and "" alike, so a message that has only an attachment
        // falls through to the labels below.
        if (!TextUtils.isEmpty(message.getContent())) {
            body.setText(message.getContent());
        } else if (message.getAttachment() instanceof FileAttachment) {
            body.setText("[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName());
        } else {
            body.setText("[自定义消息]");
        }
    }
}
