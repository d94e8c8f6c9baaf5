/*
 * Extends CustomAttachment with four fields: a content id, a liker id, a liker nickname and an
 * explanation. parseData fills the fields from a fastjson JSONObject, and packData builds a new
 * object from them. Both methods use the same key constants, so packed data parses back to the
 * same values.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

public class SupportTrendsAttachment extends CustomAttachment {
    private static final String KEY_CONTENT_ID = "contentID";
    private static final String KEY_DO_LIKE_ID = "dolikeID";
    private static final String KEY_DO_LIKE_NICK_NAME = "dolikenickname";
    private static final String KEY_EXPLAIN = "explain";

    private int contentID;
    private int dolikeID;
    private String dolikenickname;
    private String explain;


    /**
     * Package-private, so only code in this package can create the attachment. The value 10 is
     * passed unchanged to the CustomAttachment constructor.
     */
    SupportTrendsAttachment() {
        super(10);
    }

    /**
     * getInteger returns an Integer, and unboxing it into an int field throws NullPointerException
     * when contentID or dolikeID is missing. Missing string keys just leave null.
     */
    protected void parseData(JSONObject data) {
        this.contentID = data.getInteger(KEY_CONTENT_ID);
        this.dolikeID = data.getInteger(KEY_DO_LIKE_ID);
        this.dolikenickname = data.getString(KEY_DO_LIKE_NICK_NAME);
        this.explain = data.getString(KEY_EXPLAIN);
    }

    /**
     * Always returns a fresh object holding all four keys, including null strings as they are.
     */
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT_ID, contentID);
        data.put(KEY_DO_LIKE_ID, dolikeID);
        data.put(KEY_DO_LIKE_NICK_NAME, dolikenickname);
        data.put(KEY_EXPLAIN, explain);
        return data;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getDolikeID() {
        return dolikeID;
    }

    public void setDolikeID(int dolikeID) {
        this.dolikeID = dolikeID;
    }

    public String getDolikenickname() {
        return dolikenickname;
    }

    public void setDolikenickname(String dolikenickname) {
        this.dolikenickname = dolikenickname;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
