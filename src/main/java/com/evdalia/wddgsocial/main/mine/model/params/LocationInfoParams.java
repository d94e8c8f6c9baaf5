/*
 * Latitude and longitude carried as Strings and nested inside other request classes.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 地理位置信息
 */

public class LocationInfoParams {
    private String Lat;
    private String Lon;

    public LocationInfoParams() {
    }

    /**
     * Takes lat before lon. The Strings are stored as given, so a caller converting doubles
     * decides the format, for example String.valueOf(31.2) gives "31.2".
     */
    public LocationInfoParams(String lat, String lon) {
        Lat = lat;
        Lon = lon;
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
}
