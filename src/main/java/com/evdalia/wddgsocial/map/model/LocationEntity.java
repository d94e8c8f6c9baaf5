/*
 * Pairs a location name with a PoiInfo record and an int isSel, all plain getter and setter fields
 * with no checks. A new instance holds null, null and 0.
 */
package com.evdalia.wddgsocial.map.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class LocationEntity {
    private String locName;
    private PoiInfo pioInfo;
    private int isSel;

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public PoiInfo getPioInfo() {
        return pioInfo;
    }

    public void setPioInfo(PoiInfo pioInfo) {
        this.pioInfo = pioInfo;
    }

    public int getIsSel() {
        return isSel;
    }

    public void setIsSel(int isSel) {
        this.isSel = isSel;
    }
}
