/*
 * Carries a personal card shared in chat: a user number, name and head. parseData reads them from
 * the received JSON and keeps the raw JSON text in data, and packData writes the three fields back
 * out. The type code is fixed to PersonCardNotification, so every subclass shares it.
 */
package com.evdalia.wddgsocial.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件 个人名片Base
 */

public class PersonCardAttachmentBase extends CustomAttachment {

    private String userNo;
    private String userName;
    private String userHead;
    private String data;

    private final String KEY_USER_NO = "userNo";
    private final String KEY_USER_NAME = "userName";
    private final String KEY_USER_HEAD = "userHead";

    public PersonCardAttachmentBase() {
        super(CustomAttachmentType.PersonCardNotification);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data.toJSONString();
        // userNo is read with getLong, so it must be a number or a numeric
        // string; 88 becomes "88". userHead is read as text.
        userNo = String.valueOf(data.getLong(KEY_USER_NO));
        userName = data.getString(KEY_USER_NAME);
        // String.valueOf turns a missing userHead into the text "null", while a missing userName
        // stays null.
        userHead = String.valueOf(data.getString(KEY_USER_HEAD));
    }

    @Override
    protected void parseData(String msg, JSONObject data) {
        // Same reads as the one-argument overload, plus the inherited msg text.
        this.msg = msg;
        this.data = data.toJSONString();

        userNo = String.valueOf(data.getLong(KEY_USER_NO));
        userName = data.getString(KEY_USER_NAME);
        userHead = String.valueOf(data.getString(KEY_USER_HEAD));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // userNo is written back as a string, so a card parsed from 88 is sent with "88"; getLong
        // still accepts that numeric string on the next parse.
        data.put(KEY_USER_NO, this.userNo);
        data.put(KEY_USER_NAME, this.userName);
        data.put(KEY_USER_HEAD, this.userHead);
        return data;
    }

    /**
     * Return the JSON key names, matching those parseData reads and packData writes.
     */
    public String getKEY_USER_NO() {
        return KEY_USER_NO;
    }

    public String getKEY_USER_NAME() {
        return KEY_USER_NAME;
    }

    public String getKEY_USER_HEAD() {
        return KEY_USER_HEAD;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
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
