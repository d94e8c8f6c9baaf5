/*
 * Turns the JSON string of a custom message into an attachment object, and builds that string
 * back. parse reads the integer under "type", picks a class by it, and hands the object under
 * "data" to fromJson. packData produces the same two-key shape and is what the attachments' toJson
 * methods call. Any exception inside parse is caught silently, so callers get null or a partly
 * filled attachment rather than an error.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "type" key makes getInteger return null, the unboxing throws, and parse
            // returns null because attachment is still unset.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.SnapChat:
                    // Returns at once because this class extends FileAttachment, not
                    // CustomAttachment. Its constructor reads data without a null check, so a
                    // message without "data" ends in the catch and null.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.RTS:
                    attachment = new RTSAttachment();
                    break;
                case CustomAttachmentType.Guess:
                    attachment = new GuessAttachment();
                    break;
                case CustomAttachmentType.CommentTrends:
                    attachment = new CommentTrendsAttachment();
                    break;
                case CustomAttachmentType.ReplyComment:
                    attachment = new ReplyCommentAttachment();
                    break;
                case CustomAttachmentType.SupportTrends:
                    attachment = new SupportTrendsAttachment();
                    break;
                case CustomAttachmentType.ShareTrend:
                    attachment = new ShareTrendAttachment();
                    break;
                case CustomAttachmentType.ShareCard:
                    attachment = new ShareCardAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                // Type numbers with no case land here and keep their raw data, including
                // OpenedRedPacket (6).
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            attachment.fromJson(data);
        } catch (Exception e) {

        }

        return attachment;
    }

    /**
     * Example: type 10 with data {"contentID":5} gives {"type":10,"data":{"contentID":5}}; with
     * null data only {"type":10} is written.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
