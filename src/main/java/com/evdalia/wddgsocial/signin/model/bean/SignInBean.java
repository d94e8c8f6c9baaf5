/*
 * Data holder with a getter and setter for each of its ten fields and no logic. The sample comment
 * above lists only six of those fields.
 */
package com.evdalia.wddgsocial.signin.model.bean;

public class SignInBean {

    /**
     * UserId : 0
     * IsNewUser : true
     * Mobile : string
     * Token : string
     * SerTm : 0
     * TTS : 0
     */

    private long UserId;
    private long UserNo;
    private String UserAvatar;
    /**
     * Defaults to false when never set. Its getter is named isIsNewUser.
     */
    private boolean IsNewUser;
    private String Mobile;
    private String Token;
    /**
     * NetEaseToken and NeteaseId differ in casing. Their accessor names follow each spelling
     * exactly, so callers must use the matching form.
     */
    private String NetEaseToken;
    private String NeteaseId;
    /**
     * SerTm and TTS are longs that read 0 until set.
     */
    private long SerTm;
    private long TTS;

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public long getUserNo() {
        return UserNo;
    }

    public void setUserNo(long userNo) {
        UserNo = userNo;
    }

    public long getSerTm() {
        return SerTm;
    }

    public void setSerTm(long serTm) {
        SerTm = serTm;
    }

    public long getTTS() {
        return TTS;
    }

    /**
     * Only this setter needs this., because its parameter shares the field's name. The other
     * setters take lower-case parameter names.
     */
    public void setTTS(long TTS) {
        this.TTS = TTS;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public boolean isIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        IsNewUser = isNewUser;
    }

    public String getNetEaseToken() {
        return NetEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        NetEaseToken = netEaseToken;
    }

    public String getNeteaseId() {
        return NeteaseId;
    }

    public void setNeteaseId(String neteaseId) {
        NeteaseId = neteaseId;
    }
}
