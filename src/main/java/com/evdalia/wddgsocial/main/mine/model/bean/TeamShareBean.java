package com.evdalia.wddgsocial.main.mine.model.bean;

/**
 * What a share carries: a team ("11") or a user card ("12") by id, head image and name, the text shared
 * outside the app, and the card user's id and number.
 */
public class TeamShareBean {
    private String ShareId;
    private String ShareHeadUrl;
    private String ShareName;
    private String ShareType;
    private String TextContent;
    private String UserId;
    private String UserNo;

    public String getShareId() {
        return ShareId;
    }

    public void setShareId(String shareId) {
        ShareId = shareId;
    }

    public String getShareHeadUrl() {
        return ShareHeadUrl;
    }

    public void setShareHeadUrl(String shareHeadUrl) {
        ShareHeadUrl = shareHeadUrl;
    }

    public String getShareName() {
        return ShareName;
    }

    public void setShareName(String shareName) {
        ShareName = shareName;
    }

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String shareType) {
        ShareType = shareType;
    }

    public String getTextContent() {
        return TextContent;
    }

    public void setTextContent(String textContent) {
        TextContent = textContent;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }
}
