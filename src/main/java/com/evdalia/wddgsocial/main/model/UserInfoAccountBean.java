package com.evdalia.wddgsocial.main.model;

/**
 * An account that the signed-in operator runs (api/JJ_User/GetOprAccUserList): its avatar,
 * nickname, phone number, and Cnt, the number shown on its badge.
 */
public class UserInfoAccountBean {
    private String UserAvatar;
    private String NickName;
    private int Cnt;
    private String Mobile;

    public String getUserAvatar() {
        return UserAvatar;
    }

    public String getNickName() {
        return NickName;
    }

    public int getCnt() {
        return Cnt;
    }

    public String getMobile() {
        return Mobile;
    }
}
