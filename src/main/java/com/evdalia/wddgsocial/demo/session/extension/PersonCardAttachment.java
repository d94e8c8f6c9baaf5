package com.evdalia.wddgsocial.demo.session.extension;

/**
 * 自定义消息 个人名片
 */

public class PersonCardAttachment extends PersonCardAttachmentBase {
}
