/*
 * Serializable request for updating a user's profile. It carries gender, introduction, nick name,
 * avatar and a long user id. An invite code and String coordinates are set separately. Only the
 * profile group has a constructor. InviteCode, Lat and Lon are reached only through setters, so
 * code that builds the object with the full constructor still leaves those three null.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

import java.io.Serializable;

/**
 * 更新用户参数类
 */

public class UpdateUserInfoParams implements Serializable{
    /**
     * These three fields are declared apart from the profile fields further down, and none of them
     * is set by either constructor.
     */
    private String InviteCode;//邀请码
    /**
     * Coordinates are Strings here, unlike the double Lat and Lon in UserInfoBean, so values taken
     * from there need converting.
     */
    private String Lat;//纬度
    private String Lon;//经度

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    /**
     * Gender is a raw int whose codes are not defined here; unset, it reads as 0.
     */
    private int Gender;
    private String Introduction;
    private String NickName;
    private String UserAvatar;
    private long UserId;

    /**
     * Leaves every String null and both numbers 0.
     */
    public UpdateUserInfoParams() {
    }

    /**
     * Sets only the profile group, in the order gender, introduction, nickName, userAvatar,
     * userId. The three Strings are adjacent, so swapped arguments compile silently.
     */
    public UpdateUserInfoParams(int gender, String introduction, String nickName, String userAvatar, long userId) {
        Gender = gender;
        Introduction = introduction;
        NickName = nickName;
        UserAvatar = userAvatar;
        UserId = userId;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
