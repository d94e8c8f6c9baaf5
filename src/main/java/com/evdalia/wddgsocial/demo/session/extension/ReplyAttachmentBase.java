/*
 * Carries a reply notification on a chat message. parseData turns the received JSON into seven
 * string fields plus the raw JSON text in data, and packData writes the same seven keys back out.
 * The one-argument parse leaves the inherited msg alone, and the two-argument one also sets it.
 * ReplyOneAttachment and ReplyTwoAttachment share this code and differ only in their type code.
 */
package com.evdalia.wddgsocial.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件评论Base
 */

public class ReplyAttachmentBase extends CustomAttachment {

    private String doreviewnickname;
    private String doreviewID;
    private String contentID;
    private String explain;
    private String onereviewID;
    private String onereviewText;
    private String tworeviewText;
    private String data;

    /**
     * JSON key names used by both parse and pack; KEY_REVIEW_ID names the doreviewID key, which
     * fills the doreviewID field, while onereviewID has its own key.
     */
    private final String KEY_REVIEW_ID = "doreviewID";
    private final String KEY_REVIEW_NICKNAME = "doreviewnickname";
    private final String KEY_CONTENT_ID = "contentID";
    private final String KEY_EXPLAIN = "explain";
    private final String KEY_ONE_REVIEW_ID = "onereviewID";
    private final String KEY_ONE_REVIEW_TEXT = "onereviewText";
    private final String KEY_TWO_REVIEW_TEXT = "tworeviewText";

    public ReplyAttachmentBase(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data.toJSONString();
        // The three ids doreviewID, contentID and onereviewID are read as numbers: 7 becomes "7",
        // a missing one becomes the text "null", and a non-numeric value makes fastjson throw
        // before the later fields are set.
        doreviewID = String.valueOf(data.getLong(KEY_REVIEW_ID));
        // Text fields read with getString stay null when their key is absent.
        doreviewnickname = data.getString(KEY_REVIEW_NICKNAME);
        contentID = String.valueOf(data.getLong(KEY_CONTENT_ID));
        explain = data.getString(KEY_EXPLAIN);
        onereviewID = String.valueOf(data.getLong(KEY_ONE_REVIEW_ID));
        onereviewText = data.getString(KEY_ONE_REVIEW_TEXT);
        tworeviewText = data.getString(KEY_TWO_REVIEW_TEXT);
    }

    @Override
    protected void parseData(String msg, JSONObject data) {
        this.msg = msg;
        // The raw JSON is stored before any field is read, so data is set even if a later id
        // conversion throws.
        this.data = data.toJSONString();

        doreviewID = String.valueOf(data.getLong(KEY_REVIEW_ID));
        doreviewnickname = data.getString(KEY_REVIEW_NICKNAME);
        contentID = String.valueOf(data.getLong(KEY_CONTENT_ID));
        explain = data.getString(KEY_EXPLAIN);
        onereviewID = String.valueOf(data.getLong(KEY_ONE_REVIEW_ID));
        onereviewText = data.getString(KEY_ONE_REVIEW_TEXT);
        tworeviewText = data.getString(KEY_TWO_REVIEW_TEXT);
    }

    @Override
    protected JSONObject packData() {
        // Ids are written as strings, so a round trip turns numeric 7 into "7"; parseData still
        // accepts that because getLong converts numeric strings.
        JSONObject data = new JSONObject();
        data.put(KEY_REVIEW_ID, this.doreviewID);
        data.put(KEY_CONTENT_ID, this.contentID);
        data.put(KEY_EXPLAIN, this.explain);
        data.put(KEY_ONE_REVIEW_ID, this.onereviewID);
        data.put(KEY_ONE_REVIEW_TEXT, this.onereviewText);
        data.put(KEY_TWO_REVIEW_TEXT, this.tworeviewText);
        data.put(KEY_REVIEW_NICKNAME, this.doreviewnickname);
        return data;
    }

    /**
     * Getters for the JSON key names, matching what parseData reads and packData writes.
     */
    public String getKEY_REVIEW_ID() {
        return KEY_REVIEW_ID;
    }

    public String getKEY_REVIEW_NICKNAME() {
        return KEY_REVIEW_NICKNAME;
    }


    public String getKEY_CONTENT_ID() {
        return KEY_CONTENT_ID;
    }

    public String getKEY_EXPLAIN() {
        return KEY_EXPLAIN;
    }

    public String getKEY_ONE_REVIEW_ID() {
        return KEY_ONE_REVIEW_ID;
    }

    public String getKEY_ONE_REVIEW_TEXT() {
        return KEY_ONE_REVIEW_TEXT;
    }

    public String getKEY_TWO_REVIEW_TEXT() {
        return KEY_TWO_REVIEW_TEXT;
    }

    public String getDoreviewID() {
        return doreviewID;
    }

    public void setDoreviewID(String doreviewID) {
        this.doreviewID = doreviewID;
    }

    public String getDoreviewnickname() {
        return doreviewnickname;
    }

    public void setDoreviewnickname(String doreviewnickname) {
        this.doreviewnickname = doreviewnickname;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getOnereviewID() {
        return onereviewID;
    }

    public void setOnereviewID(String onereviewID) {
        this.onereviewID = onereviewID;
    }

    public String getOnereviewText() {
        return onereviewText;
    }

    public void setOnereviewText(String onereviewText) {
        this.onereviewText = onereviewText;
    }

    public String getTworeviewText() {
        return tworeviewText;
    }

    public void setTworeviewText(String tworeviewText) {
        this.tworeviewText = tworeviewText;
    }

    /**
     * Returns the JSON text from the last parse, or what setData stored; packData does not update
     * it.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
