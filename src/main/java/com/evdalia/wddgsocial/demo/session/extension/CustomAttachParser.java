/*
 * Maps the older version's custom message JSON to attachment objects by type code, and packs type
 * and data back into that JSON shape. parse picks a subclass from the type, then hands it the msg
 * text and the data object. packData is the shared writer that CustomAttachment.toJson builds on.
 */
package com.evdalia.wddgsocial.demo.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/** Turns the older version's custom message JSON ({"type", "msg", "data"}) into its attachment. */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        // Returns null when the text cannot be read as a JSON object, because that failure comes
        // before any subclass is made.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            JSONObject data = object.getJSONObject("data");
            switch (object.getIntValue("type")) {
                case CustomAttachmentType.SnapChat:
                    // Snap chat builds itself from data alone and skips the msg handling below.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.ReplyOneNotification:
                    attachment = new ReplyOneAttachment();
                    break;
                case CustomAttachmentType.ReplyTWoNotification:
                    attachment = new ReplyTwoAttachment();
                    break;
                case CustomAttachmentType.GoodOneNotification:
                    attachment = new LikeOneAttachment();
                    break;
                case CustomAttachmentType.GoodTwoNotification:
                    attachment = new LikeTwoAttachment();
                    break;
                case CustomAttachmentType.PersonCardNotification:
                    attachment = new PersonCardAttachment();
                    break;
                default:
                    // Any other code, including a missing type (which getIntValue reads as 0),
                    // keeps its payload as a DefaultCustomAttachment.
                    attachment = new DefaultCustomAttachment();
            }
            attachment.fromJson(object.getString("msg"), data);
        } catch (Exception ignored) {
            // what was read before the failure stays
        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        // When data is null it is left out, giving for example {"type":3} rather than a null
        // field.
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }
}
