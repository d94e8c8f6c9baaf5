/*
 * Pairs a name string with a map SDK PoiInfo and an int isSel for one location entry; the three
 * start as null, null and 0 until their setters run.
 */
package com.evdalia.baselib.entity;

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
