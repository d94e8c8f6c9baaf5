/*
 * Holds a latitude and longitude pair as strings for the detail request beans. Nothing parses or
 * checks them, so any text, an empty string or null is passed on as given.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

public class TrendsDetailLocationInfoParams {

    /**
     * Lat : 1
     * Lon : 2
     */
    private String Lat;//纬度
    private String Lon;//经度

    public TrendsDetailLocationInfoParams() {
    }

    public TrendsDetailLocationInfoParams(String lat, String lon) {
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
