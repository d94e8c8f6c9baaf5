/*
 * Collects the values sent when posting a comment or reply on a trend: the comment type, text and
 * trend id, the poster's location, NeteaseId, avatar, name and type codes, and the parent
 * comment's id, NeteaseId, author and text. CommentType chooses between the two cases, 1 for a
 * comment and 2 for a reply, and the Parent fields describe the comment being answered. The full
 * constructor takes every field in declaration order; the empty one leaves ints at 0 and strings
 * null.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * des:动态评论回复参数
 */
public class TrendsCommentReplyParams {
    /**
     * 评论类型--1评论，2回复
     */
    private int CommentType;
    /**
     * 评论回复内容
     */
    private String Content;
    /**
     * 动态ID
     */
    private int DyId;
    /**
     * 纬度和经度
     */
    private String Lat;
    /**
     * Lon shares the latitude and longitude comment above Lat; both are strings stored without
     * parsing.
     */
    private String Lon;
    /**
     * 网易id
     */
    private String NeteaseId;
    /**
     * 父评论内容
     */
    private String ParentContent;
    /**
     * 父类评论ID
     */
    private int ParentId;
    /**
     * 父类网易ID
     */
    private String ParentNeteaseId;
    /**
     * 父类用户ID
     */
    private int ParentUserId;
    /**
     * 父类用户用户名
     */
    private String ParentUserName;
    /**
     * 用户头像
     */
    private String UserAvatar;
    /**
     * 用户ID
     */
    private int UserId;
    /**
     * 用户昵称
     */
    private String UserName;
    /**
     * 用户角色类型--1普通，2明星
     */
    private int UserRoleType;
    /**
     * 用户类型--1普通，2商家
     */
    private int UserType;

    public TrendsCommentReplyParams() {

    }

    /**
     * Sixteen parameters in declaration order; runs of same-typed arguments such as lat, lon,
     * neteaseId and parentContent, or parentId and parentUserId, can be swapped without a compile
     * error. For a plain comment with commentType 1 a value still has to be passed for every
     * parent argument, since this constructor has no shorter form.
     */
    public TrendsCommentReplyParams(int commentType, String content, int dyId, String lat, String lon, String neteaseId, String parentContent, int parentId, String parentNeteaseId, int parentUserId, String parentUserName, String userAvatar, int userId, String userName, int userRoleType, int userType) {
        CommentType = commentType;
        Content = content;
        DyId = dyId;
        Lat = lat;
        Lon = lon;
        NeteaseId = neteaseId;
        ParentContent = parentContent;
        ParentId = parentId;
        ParentNeteaseId = parentNeteaseId;
        ParentUserId = parentUserId;
        ParentUserName = parentUserName;
        UserAvatar = userAvatar;
        UserId = userId;
        UserName = userName;
        UserRoleType = userRoleType;
        UserType = userType;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int dyId) {
        DyId = dyId;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getNeteaseId() {
        return NeteaseId;
    }

    public void setNeteaseId(String neteaseId) {
        NeteaseId = neteaseId;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public void setParentContent(String parentContent) {
        ParentContent = parentContent;
    }

    /**
     * ParentId is an int, so a parent id of 0 and an unset parent look the same to this class.
     */
    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public String getParentNeteaseId() {
        return ParentNeteaseId;
    }

    public void setParentNeteaseId(String parentNeteaseId) {
        ParentNeteaseId = parentNeteaseId;
    }

    public int getParentUserId() {
        return ParentUserId;
    }

    public void setParentUserId(int parentUserId) {
        ParentUserId = parentUserId;
    }

    public String getParentUserName() {
        return ParentUserName;
    }

    public void setParentUserName(String parentUserName) {
        ParentUserName = parentUserName;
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

    /**
     * UserRoleType and UserType are separate int codes that both use 1 for ordinary, while 2 means
     * star in one and merchant in the other, so the two must not be swapped; neither value is
     * checked.
     */
    public int getUserRoleType() {
        return UserRoleType;
    }

    public void setUserRoleType(int userRoleType) {
        UserRoleType = userRoleType;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
