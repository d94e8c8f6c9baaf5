/*
 * Carries a device number, latitude, longitude and a NeteaseId, all as strings. The one
 * constructor sets all four at once, and the setters can change them afterwards.
 */
package com.evdalia.wddgsocial.main.sessions.model.params;

public class UserInfoByImIdParams {
    private String DeviceNum;
    /**
     * Coordinates are kept as strings, so nothing here parses them or checks their range.
     */
    private String Lat;
    private String Lon;
    private String NeteaseId;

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


    /**
     * The only constructor takes all four values, so an instance cannot be made empty and filled
     * later.
     */
    public UserInfoByImIdParams(String deviceNum, String lat, String lon, String neteaseId) {
        DeviceNum = deviceNum;
        Lat = lat;
        Lon = lon;
        NeteaseId = neteaseId;
    }
}
