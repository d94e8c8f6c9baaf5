/*
 * Serializable holder for one location record: address, Lat, Lon, picture URL, position name and
 * an int isSel. LocationHotAdapter shows getPositionName as each button's label.
 */
package com.evdalia.wddgsocial.map.model;

import java.io.Serializable;

public class LocationBean  implements Serializable{
    private String Address;
    private double Lat;
    private double Lon;
    private String PicUrl;
    private String PositionName;
    /**
     * isSel is an int that starts at 0, and no range is checked on it. Lat and Lon start at 0.0.
     */
    private int isSel;

    public int getIsSel() {
        return isSel;
    }

    public void setIsSel(int isSel) {
        this.isSel = isSel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }
}
