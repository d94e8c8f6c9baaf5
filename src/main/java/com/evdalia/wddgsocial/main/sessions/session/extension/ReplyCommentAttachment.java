/*
 * Carries the payload of a type-11 custom message: the six fields that CommentTrendsAttachment
 * also carries, under the same key strings, plus an ID and text under "tworeviewID" and
 * "tworeviewText". CustomAttachParser creates it and calls fromJson, which reaches parseData only
 * for a non-null data object. toJson in the base class wraps packData's result with the type
 * number. Both methods read the same eight key constants, so changing a key string changes the
 * format in both directions at once.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

public class ReplyCommentAttachment extends CustomAttachment {

    //回复评论附带内容
    private static final String KEY_CONTENT_ID = "contentID";
    private static final String KEY_DO_REVIEW_ID = "doreviewID";
    private static final String KEY_DO_REVIEW_NICK_NAME = "doreviewnickname";
    private static final String KEY_EXPLAIN = "explain";
    private static final String KEY_ONE_REVIEW_ID = "onereviewID";
    private static final String KEY_ONE_REVIEW_TEXT = "onereviewText";
    private static final String KEY_TWO_REVIEW_ID = "tworeviewID";
    private static final String KEY_TWO_REVIEW_TEXT = "tworeviewText";

    //动态id
    private int contentID;

    //用户id
    private int doreviewID;

    //用户名称
    private String doreviewnickname;

    //回复说明
    private String explain;

    //评论id
    private int onereviewID;

    //评论内容
    private String onereviewText;

    //回复评论id
    private int tworeviewID;

    //回复评论内容
    private String tworeviewText;

    /**
     * Package-private; only this package, such as the parser, creates it, with type 11.
     */
    ReplyCommentAttachment() {
        super(CustomAttachmentType.ReplyComment);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each of the four getInteger calls unboxes into an int, so a missing "contentID",
        // "doreviewID", "onereviewID" or "tworeviewID" throws NullPointerException. The parser
        // swallows it and returns this object with only the earlier fields set, while absent
        // string keys just give null.
        this.contentID = data.getInteger(KEY_CONTENT_ID);

        this.doreviewID = data.getInteger(KEY_DO_REVIEW_ID);

        this.doreviewnickname = data.getString(KEY_DO_REVIEW_NICK_NAME);

        this.explain = data.getString(KEY_EXPLAIN);

        this.onereviewID = data.getInteger(KEY_ONE_REVIEW_ID);

        this.onereviewText = data.getString(KEY_ONE_REVIEW_TEXT);

        // Read last among the IDs, so a message lacking only "tworeviewID" still comes back with
        // the first six fields filled and tworeviewText null.
        this.tworeviewID = data.getInteger(KEY_TWO_REVIEW_ID);

        this.tworeviewText = data.getString(KEY_TWO_REVIEW_TEXT);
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

        data.put(KEY_TWO_REVIEW_ID, this.tworeviewID);

        data.put(KEY_TWO_REVIEW_TEXT, this.tworeviewText);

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

    public int getTworeviewID() {
        return tworeviewID;
    }

    public void setTworeviewID(int tworeviewID) {
        this.tworeviewID = tworeviewID;
    }

    public String getTworeviewText() {
        return tworeviewText;
    }

    public void setTworeviewText(String tworeviewText) {
        this.tworeviewText = tworeviewText;
    }
}
