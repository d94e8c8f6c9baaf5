package com.evdalia.baselib.entity;

/** The older version's name for the location bean of the map, com.evdalia.wddgsocial.map.model.MyLocationBean. */
public class MyLocationBean extends com.evdalia.wddgsocial.map.model.MyLocationBean {

    /** Latitude first. */
    public MyLocationBean(double latitude, double longitude) {
        super(latitude, longitude);
    }

    /** Longitude first. */
    public MyLocationBean(double longitude, double latitude, String name, String addr, String city) {
        super(longitude, latitude, name, addr, city);
    }
}
