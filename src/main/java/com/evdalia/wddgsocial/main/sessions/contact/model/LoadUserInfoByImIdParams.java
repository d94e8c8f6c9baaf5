/*
 * Holds a device number, a position and an IM id as plain strings for a user lookup by IM id.
 */
package com.evdalia.wddgsocial.main.sessions.contact.model;

public class LoadUserInfoByImIdParams {
    private String DeviceNum;
    private String Lat;
    private String Lon;
    private String NeteaseId;

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public LoadUserInfoByImIdParams() {
    }

    /**
     * Stores the arguments as given. Coordinates stay strings with no parsing or range check,
     * unlike the double Lat and Lon of LoadUserInfoByImIdBean.
     */
    public LoadUserInfoByImIdParams(String deviceNum, String lat, String lon, String neteaseId) {
        DeviceNum = deviceNum;
        Lat = lat;
        Lon = lon;
        NeteaseId = neteaseId;
    }

    public String getDeviceNum() {
        return DeviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        DeviceNum = deviceNum;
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
}
