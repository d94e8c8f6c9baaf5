// Stand-in for the Baidu Location SDK's BDLocation: one location fix (the stand-in's fixes are all GPS fixes).
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeNetWorkLocation = 161, TypeOffLineLocation = 66;

    double latitude, longitude;
    float radius;
    int locType = TypeGpsLocation;
    String addrStr, city;
    List<Poi> poiList;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }

    public int getLocType() { return locType; }

    public String getAddrStr() { return addrStr; }

    public String getCity() { return city; }

    public List<Poi> getPoiList() { return poiList; }
}
