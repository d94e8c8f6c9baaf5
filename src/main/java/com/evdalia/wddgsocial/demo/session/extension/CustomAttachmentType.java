/*
 * Integer codes that tag each kind of custom message attachment; subclasses pass one to their base
 * constructor, so every code here must stay distinct.
 */
package com.evdalia.wddgsocial.demo.session.extension;

/**
 * 自定义消息附件类型
 */
public interface CustomAttachmentType {

    int Guess = 1;

    int SnapChat = 2;

    int Sticker = 3;

    int RTS = 4;

    /**
     * 红包消息
     */
    int RedPacket = 5;

    /**
     * 已领取的红包消息
     */
    int OpenedRedPacket = 6;
    int ReplyOneNotification = 10;
    int ReplyTWoNotification = 11;
    /**
     * 赞通知消息
     */
    int GoodOneNotification = 12;
    int GoodTwoNotification = 13;
    /**
     * 名片
     */
    int PersonCardNotification = 15;
}
