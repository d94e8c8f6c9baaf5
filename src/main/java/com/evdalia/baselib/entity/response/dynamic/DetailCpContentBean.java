/*
 * Holds the content part of a detail view: ids, type, text, picture count, content and detail
 * URLs, release coordinates, like and review counts, creation time and a video orientation. The
 * numbers are primitives that start at 0, and the strings and the Date start null. Accessor names
 * keep each field's lowercase prefix, as in getvContentUrl and getiReleaseID, and the key field
 * uses getID and setID.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.util.Date;

/**
 * @描述 动态详情数据
 */

public class DetailCpContentBean {

    private long ID;//主键ID
    private long iReleaseID;//用户ID
    private int iContentType;//动态类型
    private String vReleaseExplain;//内容说明
    private int iPictureCount;//图片数量
    private String vContentUrl;//动态内容链接
    private String vConDetailUrl;//封面播放视频链接
    /**
     * The coordinates are primitive doubles, so an unset position reads 0.0, 0.0 and cannot be
     * told apart from a real point at those coordinates.
     */
    private double dReleaseLongitude;//经度
    private double dReleaseLatitude;//纬度
    private int iLikeCount;//点赞
    private int iReviewCount;//评价
    private Date tCreateTime;//创建时间
    /**
     * Held as a String even though the documented values are numbers, so callers compare it as
     * text, for example "1".equals(getvVideoAttribute()), and an unset value is null rather than
     * 0.
     */
    private String vVideoAttribute;//0为竖视频，1为横视频

    public String getvConDetailUrl() {
        return vConDetailUrl;
    }

    public void setvConDetailUrl(String vConDetailUrl) {
        this.vConDetailUrl = vConDetailUrl;
    }

    public String getvReleaseExplain() {
        return vReleaseExplain;
    }

    public void setvReleaseExplain(String vReleaseExplain) {
        this.vReleaseExplain = vReleaseExplain;
    }

    public double getdReleaseLongitude() {
        return dReleaseLongitude;
    }

    public void setdReleaseLongitude(double dReleaseLongitude) {
        this.dReleaseLongitude = dReleaseLongitude;
    }

    public String getvVideoAttribute() {
        return vVideoAttribute;
    }

    public void setvVideoAttribute(String vVideoAttribute) {
        this.vVideoAttribute = vVideoAttribute;
    }

    public double getdReleaseLatitude() {
        return dReleaseLatitude;
    }

    public void setdReleaseLatitude(double dReleaseLatitude) {
        this.dReleaseLatitude = dReleaseLatitude;
    }

    public int getiReviewCount() {
        return iReviewCount;
    }

    public void setiReviewCount(int iReviewCount) {
        this.iReviewCount = iReviewCount;
    }

    public int getiLikeCount() {
        return iLikeCount;
    }

    public void setiLikeCount(int iLikeCount) {
        this.iLikeCount = iLikeCount;
    }

    public String getvContentUrl() {
        return vContentUrl;
    }

    public void setvContentUrl(String vContentUrl) {
        this.vContentUrl = vContentUrl;
    }

    public long getiReleaseID() {
        return iReleaseID;
    }

    public void setiReleaseID(long iReleaseID) {
        this.iReleaseID = iReleaseID;
    }

    /**
     * Returns the stored reference, so changing the returned Date changes the bean.
     */
    public Date gettCreateTime() {
        return tCreateTime;
    }

    public void settCreateTime(Date tCreateTime) {
        this.tCreateTime = tCreateTime;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public int getiContentType() {
        return iContentType;
    }

    public void setiContentType(int iContentType) {
        this.iContentType = iContentType;
    }

    public int getiPictureCount() {
        return iPictureCount;
    }

    public void setiPictureCount(int iPictureCount) {
        this.iPictureCount = iPictureCount;
    }
}
