/*
 * Carries the request data for a like action: which dynamic, a Type code, and the acting user's
 * id, name, avatar and NeteaseId. It is a plain mutable bean with no checks. The no-arg
 * constructor leaves the ints at 0 and the strings null, not the empty strings shown in the sample
 * above.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * 点赞的请求实体
 */
public class TrendsSupportParams {

    /**
     * DyId : 0
     * NeteaseId :
     * Type : 0
     * UserAvatar :
     * UserId : 0
     * UserName :
     */

    private int DyId;
    private String NeteaseId;
    /**
     * Only stored here; this class reads no meaning from its value.
     */
    private int Type;
    private String UserAvatar;
    /**
     * UserId and the three user strings are set separately, so nothing keeps them describing the
     * same user.
     */
    private int UserId;
    private String UserName;

    public TrendsSupportParams() {
    }

    public TrendsSupportParams(int dyId, String neteaseId, int type, String userAvatar, int userId, String userName) {
        DyId = dyId;
        NeteaseId = neteaseId;
        Type = type;
        UserAvatar = userAvatar;
        UserId = userId;
        UserName = userName;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int dyId) {
        DyId = dyId;
    }

    public String getNeteaseId() {
        return NeteaseId;
    }

    public void setNeteaseId(String neteaseId) {
        NeteaseId = neteaseId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
