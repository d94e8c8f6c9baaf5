package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图: a sticker of a catalog. The app only names it in the session list, so its data is kept as it came.
 */
public class StickerAttachment extends CustomAttachment {

    private JSONObject data;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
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
