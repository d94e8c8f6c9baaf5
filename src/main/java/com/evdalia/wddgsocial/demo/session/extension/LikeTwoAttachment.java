/*
 * Like notification tagged GoodTwoNotification; parsing and packing come from the base class.
 */
package com.evdalia.wddgsocial.demo.session.extension;

/**
 * 自定义消息 赞回复
 */

public class LikeTwoAttachment extends LikeAttachmentBase {

    public LikeTwoAttachment() {
        super(CustomAttachmentType.GoodTwoNotification);
    }
}
