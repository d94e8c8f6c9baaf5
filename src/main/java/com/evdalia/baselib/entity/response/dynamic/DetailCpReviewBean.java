/*
 * Holds one review row for a detail view: ids, review text, the reviewer's nickname and avatar, an
 * agent type, a like count, an http string, creation time, review coordinates and a COUNT value.
 * Every field is a primitive, String or Date, so the object can go through Java serialization. The
 * numbers read 0 until set, and the strings and the date read null.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.Date;

/**
 * @描述 动态评价数据
 */

public class DetailCpReviewBean implements Serializable {

    private long ID;//主键ID
    private long iContentID;//动态表ID
    private long iUserID;//用户ID
    private String vReviewText;//评价内容
    private String vUserNickName;//用户昵称
    private String vUserAvatar;//头像
    /**
     * Only the values 0 to 3 are described, and nothing here rejects other values, so code that
     * switches on this field needs a default branch.
     */
    private int iAgentType;//是否身份认证 0:未认证 1:已认证 2:待升级 3:驳回
    private int iLikeCount;//点赞
    /**
     * http gets no special handling: getHttp returns whatever setHttp last stored, or null before
     * that.
     */
    private String http;
    private Date tCreateTime;//创建时间
    private double dReviewLongitude;//经度
    private double dReviewLatitude;//纬度
    /**
     * A plain int with getCOUNT and setCOUNT. 0 is both the unset value and a valid count, so a
     * new bean reads 0.
     */
    private int COUNT;//判断评价是否绑定了服务

    public long getiUserID() {
        return iUserID;
    }

    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }

    public String getvUserAvatar() {
        return vUserAvatar;
    }

    public void setvUserAvatar(String vUserAvatar) {
        this.vUserAvatar = vUserAvatar;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public long getiContentID() {
        return iContentID;
    }

    public void setiContentID(long iContentID) {
        this.iContentID = iContentID;
    }

    public int getiLikeCount() {
        return iLikeCount;
    }

    public void setiLikeCount(int iLikeCount) {
        this.iLikeCount = iLikeCount;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getvReviewText() {
        return vReviewText;
    }

    public void setvReviewText(String vReviewText) {
        this.vReviewText = vReviewText;
    }

    public String getvUserNickName() {
        return vUserNickName;
    }

    public void setvUserNickName(String vUserNickName) {
        this.vUserNickName = vUserNickName;
    }

    public Date gettCreateTime() {
        return tCreateTime;
    }

    public void settCreateTime(Date tCreateTime) {
        this.tCreateTime = tCreateTime;
    }

    public double getdReviewLongitude() {
        return dReviewLongitude;
    }

    public void setdReviewLongitude(double dReviewLongitude) {
        this.dReviewLongitude = dReviewLongitude;
    }

    public double getdReviewLatitude() {
        return dReviewLatitude;
    }

    public void setdReviewLatitude(double dReviewLatitude) {
        this.dReviewLatitude = dReviewLatitude;
    }

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public int getiAgentType() {
        return iAgentType;
    }

    public void setiAgentType(int iAgentType) {
        this.iAgentType = iAgentType;
    }
}
