/*
 * Like notification tagged GoodOneNotification; parsing and packing come from the base class.
 */
package com.evdalia.wddgsocial.demo.session.extension;

/**
 * 自定义消息 赞回复
 */

public class LikeOneAttachment extends LikeAttachmentBase {

    public LikeOneAttachment() {
        super(CustomAttachmentType.GoodOneNotification);
    }
}
