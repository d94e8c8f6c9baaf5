/*
 * Collects everything sent when publishing a trend: the text, role, trend and user type codes,
 * gender, the poster's id, name, avatar and ImId, optional labels, a location object and a list of
 * media items. The location and media entries are PublishTrendsLocationParams and
 * PublishTrendsMediaParams objects built separately and attached by reference. Only Labels is left
 * out of the full constructor, so it must be set with setLabels.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

import java.util.Arrays;
import java.util.List;

/**
 * des:发布动态参数
 */
public class PublishTrendsParams {
    /**
     * 动态内容
     */
    private String Content;
    /**
     * 动态角色类型 1:普通用户, 2:明星
     */
    private int DyRoleType;
    /**
     * 动态类型 1:图文, 2:视频（只要参数包含视频才传）
     */
    private int DyType;
    /**
     * 用户性别（1：男，2：女）
     */
    private int Gender;
    /**
     * 登录用户的网易id
     */
    private String ImId;
    /**
     * Labels has no field comment; it is an array kept by reference, so changes to the caller's
     * array after setLabels show here.
     */
    private String[] Labels;
    /**
     * 地址信息
     */
    private PublishTrendsLocationParams LocationInfo;
    /***
     * 媒体资源列表
     */
    private List<PublishTrendsMediaParams> UrlList;
    /**
     * 登录用户头像
     */
    private String UserAvatar;
    /***
     * 登录用户ID
     */
    private int UserId;
    /**
     * 登录用户昵称
     */
    private String UserName;
    /**
     * 动态用户类型 1:普通用户, 2:商家
     */
    private int UserType;

    public PublishTrendsParams() {

    }

    /**
     * Takes eleven values in field order without Labels, which stays null; the int codes
     * dyRoleType, dyType and gender sit side by side, as do userId and userType, so passing 2 for
     * gender in the dyType slot compiles and silently stores the wrong code.
     */
    public PublishTrendsParams(String content, int dyRoleType, int dyType, int gender, String imId, PublishTrendsLocationParams locationInfo, List<PublishTrendsMediaParams> urlList, String userAvatar, int userId, String userName, int userType) {
        Content = content;
        DyRoleType = dyRoleType;
        DyType = dyType;
        Gender = gender;
        ImId = imId;
        LocationInfo = locationInfo;
        UrlList = urlList;
        UserAvatar = userAvatar;
        UserId = userId;
        UserName = userName;
        UserType = userType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getDyRoleType() {
        return DyRoleType;
    }

    public void setDyRoleType(int dyRoleType) {
        DyRoleType = dyRoleType;
    }

    public int getDyType() {
        return DyType;
    }

    public void setDyType(int dyType) {
        DyType = dyType;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getImId() {
        return ImId;
    }

    public void setImId(String imId) {
        ImId = imId;
    }

    public String[] getLabels() {
        return Labels;
    }

    public void setLabels(String[] labels) {
        Labels = labels;
    }

    public PublishTrendsLocationParams getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(PublishTrendsLocationParams locationInfo) {
        LocationInfo = locationInfo;
    }

    public List<PublishTrendsMediaParams> getUrlList() {
        return UrlList;
    }

    public void setUrlList(List<PublishTrendsMediaParams> urlList) {
        UrlList = urlList;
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

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    @Override
    public String toString() {
        // Labels prints through Arrays.toString, giving its elements or null when unset;
        // LocationInfo and UrlList print through their own toString, and
        // PublishTrendsLocationParams and PublishTrendsMediaParams do not override it, so they
        // show as class name and hash code.
        return "PublishTrendsParams{" +
                "Content='" + Content + '\'' +
                ", DyRoleType=" + DyRoleType +
                ", DyType=" + DyType +
                ", Gender=" + Gender +
                ", ImId='" + ImId + '\'' +
                ", Labels=" + Arrays.toString(Labels) +
                ", LocationInfo=" + LocationInfo +
                ", UrlList=" + UrlList +
                ", UserAvatar='" + UserAvatar + '\'' +
                ", UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", UserType=" + UserType +
                '}';
    }
}
