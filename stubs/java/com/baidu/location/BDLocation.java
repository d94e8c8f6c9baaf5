// Stand-in for the Baidu Location SDK's BDLocation: one location fix.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    double latitude, longitude;
    float radius;
    String addrStr, city;
    List<Poi> poiList;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }

    public String getAddrStr() { return addrStr; }

    public String getCity() { return city; }

    public List<Poi> getPoiList() { return poiList; }
}
