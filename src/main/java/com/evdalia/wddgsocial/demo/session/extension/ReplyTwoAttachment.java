/*
 * Reply notification tagged ReplyTWoNotification; parsing and packing come from the base class.
 */
package com.evdalia.wddgsocial.demo.session.extension;

/**
 * 自定义消息 评论回复
 */

public class ReplyTwoAttachment extends ReplyAttachmentBase {

    public ReplyTwoAttachment() {
        super(CustomAttachmentType.ReplyTWoNotification);
    }
}
