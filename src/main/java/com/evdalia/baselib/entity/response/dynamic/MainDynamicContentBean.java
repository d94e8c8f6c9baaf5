/*
 * Serializable flat record of content values plus a user id, avatar and nickname. It uses the same
 * camel-case names as the camel-case half of DynamicContentBean, such as vConDetailUrl, iReleaseID
 * and tCreateTime. It has only a no-arg constructor and one getter and setter per field, with no
 * checks or derived values.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.Date;

public class MainDynamicContentBean implements Serializable {
    private String vConDetailUrl;
    private String vVideoAttribute;
    /**
     * iAgentType and iUserID have no counterpart in DynamicContentBean; both default to 0.
     */
    private int iAgentType;
    private long iUserID;
    private long iReleaseID;
    private String vReleaseExplain;
    /**
     * Both coordinates default to 0.0, which cannot be told apart from a real zero reading, and
     * nothing here checks latitude or longitude ranges.
     */
    private double dReleaseLongitude;
    private double dReleaseLatitude;
    private String vUserAvatar;
    /**
     * The only id field is ID. There is no lowercase id twin as in DynamicContentBean, so getID is
     * the single source.
     */
    private long ID;
    private String vConCoverUrl;
    private String vUserNickName;
    /**
     * Counts are stored as given. iPictureCount is not tied to any picture list and may differ
     * from the list held by MainDynamicBean.
     */
    private int iPictureCount;
    private int iLikeCount;
    private int iReviewCount;
    private String vContentUrl;
    private int iContentType;
    private Date tCreateTime;
    /**
     * Leaves every reference null and every number at zero, so callers must null-check the Strings
     * and tCreateTime.
     */
    public MainDynamicContentBean() {
    }

    /**
     * Accessor names keep the field's lowercase prefix, for example getvConDetailUrl and
     * gettCreateTime.
     */
    public String getvConDetailUrl() {
        return vConDetailUrl;
    }

    public void setvConDetailUrl(String vConDetailUrl) {
        this.vConDetailUrl = vConDetailUrl;
    }

    public String getvVideoAttribute() {
        return vVideoAttribute;
    }

    public void setvVideoAttribute(String vVideoAttribute) {
        this.vVideoAttribute = vVideoAttribute;
    }

    public String getvContentUrl() {
        return vContentUrl;
    }

    public void setvContentUrl(String vContentUrl) {
        this.vContentUrl = vContentUrl;
    }

    public int getiPictureCount() {
        return iPictureCount;
    }

    public void setiPictureCount(int iPictureCount) {
        this.iPictureCount = iPictureCount;
    }

    public int getiLikeCount() {
        return iLikeCount;
    }

    public void setiLikeCount(int iLikeCount) {
        this.iLikeCount = iLikeCount;
    }

    public int getiReviewCount() {
        return iReviewCount;
    }

    public void setiReviewCount(int iReviewCount) {
        this.iReviewCount = iReviewCount;
    }

    public int getiAgentType() {
        return iAgentType;
    }

    public void setiAgentType(int iAgentType) {
        this.iAgentType = iAgentType;
    }

    public long getiUserID() {
        return iUserID;
    }

    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }

    public long getiReleaseID() {
        return iReleaseID;
    }

    public void setiReleaseID(long iReleaseID) {
        this.iReleaseID = iReleaseID;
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

    public double getdReleaseLatitude() {
        return dReleaseLatitude;
    }

    public void setdReleaseLatitude(double dReleaseLatitude) {
        this.dReleaseLatitude = dReleaseLatitude;
    }

    public String getvUserAvatar() {
        return vUserAvatar;
    }

    public void setvUserAvatar(String vUserAvatar) {
        this.vUserAvatar = vUserAvatar;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getvConCoverUrl() {
        return vConCoverUrl;
    }

    public void setvConCoverUrl(String vConCoverUrl) {
        this.vConCoverUrl = vConCoverUrl;
    }

    public String getvUserNickName() {
        return vUserNickName;
    }

    public void setvUserNickName(String vUserNickName) {
        this.vUserNickName = vUserNickName;
    }

    public int getiContentType() {
        return iContentType;
    }

    public void setiContentType(int iContentType) {
        this.iContentType = iContentType;
    }

    /**
     * Returns the stored Date itself, so changing it through the result changes this bean.
     */
    public Date gettCreateTime() {
        return tCreateTime;
    }

    public void settCreateTime(Date tCreateTime) {
        this.tCreateTime = tCreateTime;
    }
}
