/*
 * Carries the payload of a type-10 custom message as six flat fields, read from and written to the
 * JSON object under the message's "data" key. CustomAttachParser creates it and calls fromJson,
 * which reaches parseData only for a non-null object. toJson in the base class calls packData and
 * wraps the result with the type number. Both sides use the same six key constants, so a packed
 * object parses back to the same field values.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CommentTrendsAttachment extends CustomAttachment {

    //动态评论附带内容
    private static final String KEY_CONTENT_ID = "contentID";
    private static final String KEY_DO_REVIEW_ID = "doreviewID";
    private static final String KEY_DO_REVIEW_NICK_NAME = "doreviewnickname";
    private static final String KEY_EXPLAIN = "explain";
    private static final String KEY_ONE_REVIEW_ID = "onereviewID";
    private static final String KEY_ONE_REVIEW_TEXT = "onereviewText";

    //动态id
    private int contentID;

    //用户id
    private int doreviewID;

    //用户名称
    private String doreviewnickname;

    //评论说明
    private String explain;

    //评论id
    private int onereviewID;

    //评论内容
    private String onereviewText;

    /**
     * Package-private, so only classes in this package, such as the parser, can create it; the
     * type number passed up is 10.
     */
    CommentTrendsAttachment() {
        super(CustomAttachmentType.CommentTrends);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getInteger returns null for an absent key, and unboxing that into an int throws
        // NullPointerException. The parser catches it and still returns this object with only the
        // fields read before the failure set: data without "doreviewID" leaves contentID filled
        // and the other five fields at 0 or null.
        this.contentID = data.getInteger(KEY_CONTENT_ID);

        this.doreviewID = data.getInteger(KEY_DO_REVIEW_ID);

        this.doreviewnickname = data.getString(KEY_DO_REVIEW_NICK_NAME);

        this.explain = data.getString(KEY_EXPLAIN);

        this.onereviewID = data.getInteger(KEY_ONE_REVIEW_ID);

        this.onereviewText = data.getString(KEY_ONE_REVIEW_TEXT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT_ID, this.contentID);

        data.put(KEY_DO_REVIEW_ID, this.doreviewID);

        data.put(KEY_DO_REVIEW_NICK_NAME, this.doreviewnickname);

        data.put(KEY_EXPLAIN, this.explain);

        data.put(KEY_ONE_REVIEW_ID, this.onereviewID);

        data.put(KEY_ONE_REVIEW_TEXT, this.onereviewText);

        return data;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getDoreviewID() {
        return doreviewID;
    }

    public void setDoreviewID(int doreviewID) {
        this.doreviewID = doreviewID;
    }

    public String getDoreviewnickname() {
        return doreviewnickname;
    }

    public void setDoreviewnickname(String doreviewnickname) {
        this.doreviewnickname = doreviewnickname;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getOnereviewID() {
        return onereviewID;
    }

    public void setOnereviewID(int onereviewID) {
        this.onereviewID = onereviewID;
    }

    public String getOnereviewText() {
        return onereviewText;
    }

    public void setOnereviewText(String onereviewText) {
        this.onereviewText = onereviewText;
    }
}
