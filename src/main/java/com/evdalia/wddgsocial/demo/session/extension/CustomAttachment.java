/*
 * Base class for the older custom message kinds. It holds the type code and msg text, passes data
 * to the subclass's parseData when reading, and when sending merges the subclass's packData output
 * with type and msg.
 */
package com.evdalia.wddgsocial.demo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A custom message of the older version: {"type": n, "msg": text shown where the kind is unknown, "data": {...}}. */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    protected String msg;

    CustomAttachment(int type) {
        this.type = type;
    }

    void fromJson(String msg, JSONObject data) {
        this.msg = msg;
        // With no data object the subclass parser is not called, so only msg is set.
        if (data != null) {
            parseData(msg, data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = JSONObject.parseObject(CustomAttachParser.packData(type, packData()));
        object.put("msg", msg);
        return object.toJSONString();
    }

    public String getMsg() {
        return msg;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract void parseData(String msg, JSONObject data);

    protected abstract JSONObject packData();
}
