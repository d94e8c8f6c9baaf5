/*
 * Carries a like notification on a chat message. parseData reads the received JSON into string
 * fields and keeps the raw JSON text in data, and packData builds outgoing JSON from the same
 * fields. The two parse overloads differ only in that one also stores the message text in the
 * inherited msg field. LikeOneAttachment and LikeTwoAttachment reuse all of this and differ only
 * in the type code they pass up.
 */
package com.evdalia.wddgsocial.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件赞Base
 */

public class LikeAttachmentBase extends CustomAttachment {

    private String dolikenickname;
    private String doLikeID;
    private String contentID;
    private String explain;
    private String reviewID;
    private String reviewtext;
    private String data;

    /**
     * JSON key names shared by parseData and packData, so changing one changes both the field that
     * is read and the field that is written.
     */
    private final String KEY_LIKE_ID = "doLikeID";
    private final String KEY_LIKE_NICKNAME= "dolikenickname";
    private final String KEY_CONTENT_ID = "contentID";
    private final String KEY_EXPLAIN = "explain";
    private final String KEY_REVIEW_ID = "reviewID";
    private final String KEY_REVIEW_TEXT = "reviewtext";

    public LikeAttachmentBase(int type) {
        // Each subclass passes its own notification type.
        super(type);
    }

    public String getDolikenickname() {
        return dolikenickname;
    }

    public void setDolikenickname(String dolikenickname) {
        this.dolikenickname = dolikenickname;
    }

    public String getDoLikeID() {
        return doLikeID;
    }

    public void setDoLikeID(String doLikeID) {
        this.doLikeID = doLikeID;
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

    public String getReviewID() {
        return reviewID;
    }

    public void setReviewID(String reviewID) {
        this.reviewID = reviewID;
    }

    public String getReviewtext() {
        return reviewtext;
    }

    public void setReviewtext(String reviewtext) {
        this.reviewtext = reviewtext;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Keeping the whole JSON text lets getData return the payload as received, including keys
        // this class does not read.
        this.data = data.toJSONString();
        // Ids are read as numbers and turned into text, so 42 becomes "42"; a missing id becomes
        // the text "null" rather than null, and a non-numeric value makes fastjson throw.
        doLikeID = String.valueOf(data.getLong(KEY_LIKE_ID));
        dolikenickname = data.getString(KEY_LIKE_NICKNAME);
        contentID = String.valueOf(data.getLong(KEY_CONTENT_ID));
        explain = data.getString(KEY_EXPLAIN);
        reviewID = String.valueOf(data.getLong(KEY_REVIEW_ID));
        reviewtext = data.getString(KEY_REVIEW_TEXT);
    }

    @Override
    protected void parseData(String msg, JSONObject data) {
        // Only this overload sets the inherited msg; the one-argument parse leaves it as it was.
        this.msg = msg;
        this.data = data.toJSONString();

        doLikeID = String.valueOf(data.getLong(KEY_LIKE_ID));
        dolikenickname = data.getString(KEY_LIKE_NICKNAME);
        contentID = String.valueOf(data.getLong(KEY_CONTENT_ID));
        explain = data.getString(KEY_EXPLAIN);
        reviewID = String.valueOf(data.getLong(KEY_REVIEW_ID));
        reviewtext = data.getString(KEY_REVIEW_TEXT);
    }

    @Override
    protected JSONObject packData() {
        // Ids go out as strings, so a parsed 42 is written as "42"; the raw data text is not part
        // of the output.
        JSONObject data = new JSONObject();
        data.put(KEY_LIKE_ID, this.doLikeID);
        data.put(KEY_CONTENT_ID, this.contentID);
        data.put(KEY_EXPLAIN, this.explain);
        data.put(KEY_REVIEW_ID, this.reviewID);
        data.put(KEY_REVIEW_TEXT, this.reviewtext);
        data.put(KEY_LIKE_NICKNAME, this.dolikenickname);
        return data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
