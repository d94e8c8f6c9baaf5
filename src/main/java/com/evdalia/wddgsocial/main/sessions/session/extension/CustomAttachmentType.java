/*
 * Type numbers written under the "type" key and switched on by CustomAttachParser.parse; values
 * used as cases there must stay distinct, or that switch no longer compiles.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

public interface CustomAttachmentType {
    int Sticker = 3;
    int SnapChat = 2;

    int RedPacket = 200;

    int OpenedRedPacket = 6;
    int Guess = 1;
    int RTS = 4;

    //动态评论
    int CommentTrends = 10;

    //回复评论
    int ReplyComment = 11;

    //点赞动态
    int SupportTrends = 12;

    //分享动态
    int ShareTrend = 13;

    //名片分享
    int ShareCard = 14;

    //聊天记录分享
    int MultiRetweet = 15;
}
