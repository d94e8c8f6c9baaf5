/*
 * Carries a shared card as six string fields, exchanged with the "data" object of a type-14 custom
 * message. parseData and packData map each field to its own key constant. Every field is a String
 * read with getString, so an absent key gives null instead of an exception, and the parser returns
 * a fully processed object.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 名片分享
 */
public class ShareCardAttachment extends CustomAttachment {

    private static final String KEY_SHARE_ID = "shareId";
    private static final String KEY_SHARE_URL = "shareHeadUrl";
    private static final String KEY_SHARE_NAME = "shareName";
    private static final String KEY_SHARE_TYPE = "shareType";
    //SHARE_USER_ID是接收者的userid SHARE_USER_NO是接收者的userNO
    private static final String KEY_SHARE_USER_ID = "userId";
    private static final String KEY_SHARE_USER_NO = "userNo";

    private String shareId;
    private String shareHeadUrl;
    private String shareName;
    private String shareType;
    private String userId;
    private String userNo;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Public, unlike the comment attachments' constructors, so code outside this package can build
     * a card and pack it through toJson.
     */
    public ShareCardAttachment() {
        super(CustomAttachmentType.ShareCard);
    }



    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for an absent key, so partial data never throws here; a numeric
        // value comes back as its text.
        shareId = data.getString(KEY_SHARE_ID);
        shareHeadUrl = data.getString(KEY_SHARE_URL);
        shareName = data.getString(KEY_SHARE_NAME);
        shareType = data.getString(KEY_SHARE_TYPE);
        userId = data.getString(KEY_SHARE_USER_ID);
        userNo = data.getString(KEY_SHARE_USER_NO);
    }

    @Override
    protected JSONObject packData() {
        // Null fields are still put, but fastjson's toJSONString leaves out null map values by
        // default, so they are missing from the packed text and read back as null.
        JSONObject data = new JSONObject();

        data.put(KEY_SHARE_ID, shareId);
        data.put(KEY_SHARE_URL, shareHeadUrl);
        data.put(KEY_SHARE_NAME, shareName);
        data.put(KEY_SHARE_TYPE, shareType);
        data.put(KEY_SHARE_USER_ID, userId);
        data.put(KEY_SHARE_USER_NO, userNo);

        return data;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareHeadUrl() {
        return shareHeadUrl;
    }

    public void setShareHeadUrl(String shareHeadUrl) {
        this.shareHeadUrl = shareHeadUrl;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
