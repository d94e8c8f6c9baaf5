/*
 * Holds one comment or reply record. It keeps ids for the comment, its author, DyId, and the
 * parent comment and that comment's author, along with the text and a like count. Coordinates are
 * stored as strings, audit and deleted flags as ints, and two timestamps as strings. Every field
 * has a plain getter and setter with no checks, and unset ints read 0 while unset strings read
 * null.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

/**
 * @ClassName TrendsCommentReplyBean
 */

public class TrendsCommentReplyBean {

    /**
     * ComId : 16119
     * UserId : 74814
     * DyId : 16767
     * ComType : 2
     * ParentId : 16114
     * ParentUserId : 74787
     * Content : 11
     * Likes : 0
     * Lon : null
     * Lat : null
     * IsAudit : 1
     * CreateTm : 2017-11-23T11:58:47.427
     * ModifyTm : 2017-11-23T11:58:47.427
     * IsDeleted : 0
     */

    private int ComId;
    private int UserId;
    private String UserName;
    private String UserAvatar;
    /**
     * UserNetId is a string id kept alongside the int UserId; this class does not relate the two.
     */
    private String UserNetId;
    private int DyId;
    /**
     * ComType is a bare int code that this class gives no meaning. In the example it is 2 on a
     * record that also carries a parent.
     */
    private int ComType;
    /**
     * ParentId ties a reply to the comment it answers. In the example, ComId 16119 has ParentId
     * 16114, so a record carries both its own id and its parent's.
     */
    private int ParentId;
    private int ParentUserId;
    private String ParentUserName;
    private String Content;
    /**
     * Likes is only changed through setLikes; nothing here increments it.
     */
    private int Likes;
    /**
     * Lon and Lat are strings rather than numbers, so a null in the data stays null here; the
     * example shows both as null.
     */
    private String Lon;
    private String Lat;
    /**
     * IsAudit and IsDeleted are int flags rather than booleans; the example shows 1 and 0.
     */
    private int IsAudit;
    /**
     * Both timestamps stay strings with no parsing in this class.
     */
    private String CreateTm;
    private String ModifyTm;
    private int IsDeleted;

    public int getComId() {
        return ComId;
    }

    public void setComId(int ComId) {
        this.ComId = ComId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String UserAvatar) {
        this.UserAvatar = UserAvatar;
    }

    public String getUserNetId() {
        return UserNetId;
    }

    public void setUserNetId(String UserNetId) {
        this.UserNetId = UserNetId;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int DyId) {
        this.DyId = DyId;
    }

    public int getComType() {
        return ComType;
    }

    public void setComType(int ComType) {
        this.ComType = ComType;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public int getParentUserId() {
        return ParentUserId;
    }

    public void setParentUserId(int ParentUserId) {
        this.ParentUserId = ParentUserId;
    }

    public String getParentUserName() {
        return ParentUserName;
    }

    public void setParentUserName(String ParentUserName) {
        this.ParentUserName = ParentUserName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getLikes() {
        return Likes;
    }

    public void setLikes(int Likes) {
        this.Likes = Likes;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String Lon) {
        this.Lon = Lon;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public int getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(int IsAudit) {
        this.IsAudit = IsAudit;
    }

    public String getCreateTm() {
        return CreateTm;
    }

    public void setCreateTm(String CreateTm) {
        this.CreateTm = CreateTm;
    }

    public String getModifyTm() {
        return ModifyTm;
    }

    public void setModifyTm(String ModifyTm) {
        this.ModifyTm = ModifyTm;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
}
