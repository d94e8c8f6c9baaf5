/*
 * Request describing a user to look up or report. It holds a device number, a fuzzy-content
 * string, String coordinates, a mobile number and two long ids. Every value is stored as given,
 * with no checks. Unset Strings stay null and unset ids stay 0.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

public class UserInfoParams {
    private String DeviceNum;
    private String FuzzyContent;
    private String Lat;
    private String Lon;
    private String Mobile;
    /**
     * UserId and UserNo are both long and unrelated in this class, so filling one does not fill
     * the other.
     */
    private long UserId;
    private long UserNo;

    /**
     * Creates an empty request in which every String is null and both ids are 0.
     */
    public UserInfoParams() {
    }

    /**
     * The order is five Strings (deviceNum, fuzzyContent, lat, lon, mobile) and then two longs
     * (userId, userNo). Any two Strings, or the two ids, can be swapped without a compile error.
     */
    public UserInfoParams(String deviceNum, String fuzzyContent, String lat, String lon, String mobile, long userId, long userNo) {
        DeviceNum = deviceNum;
        FuzzyContent = fuzzyContent;
        Lat = lat;
        Lon = lon;
        Mobile = mobile;
        UserId = userId;
        UserNo = userNo;
    }

    public String getDeviceNum() {
        return DeviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        DeviceNum = deviceNum;
    }

    public String getFuzzyContent() {
        return FuzzyContent;
    }

    public void setFuzzyContent(String fuzzyContent) {
        FuzzyContent = fuzzyContent;
    }

    public String getLat() {
        return Lat;
    }

    /**
     * Takes the latitude as text; the caller chooses the format, and no parsing or range check is
     * done.
     */
    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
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

    public long getUserNo() {
        return UserNo;
    }

    public void setUserNo(long userNo) {
        UserNo = userNo;
    }
}
