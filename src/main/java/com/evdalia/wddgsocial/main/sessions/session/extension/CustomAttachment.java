/*
 * Base for the JSON-backed custom attachments. The subclass constructor fixes the type number,
 * fromJson feeds a non-null data object to parseData, and toJson ignores its flag and wraps
 * packData's result through CustomAttachParser.packData.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

}
