/*
 * Carries a red envelope's id, title and content as a custom attachment, written to and read from
 * JSON under the three keys below. packData and parseData mirror each other, so a packed
 * attachment parses back to the same values.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包: a red envelope sent in a chat; its id is what the grab request (GetRed) names.
 */
public class RedPacketAttachment extends CustomAttachment {

    private static final String KEY_ID = "redPacketId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    private String rpId;
    private String rpTitle;
    private String rpContent;

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString gives null for a missing key, so any of the three fields can be
        // null after parsing.
        rpId = data.getString(KEY_ID);
        rpTitle = data.getString(KEY_TITLE);
        rpContent = data.getString(KEY_CONTENT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ID, rpId);
        data.put(KEY_TITLE, rpTitle);
        data.put(KEY_CONTENT, rpContent);
        return data;
    }

    public String getRpId() {
        return rpId;
    }

    public String getRpTitle() {
        return rpTitle;
    }

    public String getRpContent() {
        return rpContent;
    }

    @Override
    public String toString() {
        return "RedPacketAttachment{rpId='" + rpId + "', rpTitle='" + rpTitle + "', rpContent='" + rpContent + "'}";
    }
}
