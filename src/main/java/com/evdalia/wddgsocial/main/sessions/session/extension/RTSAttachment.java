package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 白板: an invitation to a whiteboard session. The app only names it in the session list, so its data is kept as it came.
 */
public class RTSAttachment extends CustomAttachment {

    private JSONObject data;

    public RTSAttachment() {
        super(CustomAttachmentType.RTS);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
