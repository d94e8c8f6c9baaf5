/*
 * Holds one entry of an ADsEntity list: a long ID and the strings vBannerTitle, vPictureUrl and
 * vHtmlUrl. Gson fills each field from the JSON key of the same exact name, and Serializable lets
 * a parsed ADsEntity list be written with Java serialization.
 */
package com.evdalia.baselib.entity;

import java.io.Serializable;

public class ADEntity implements Serializable {

	private long ID;
	private String vBannerTitle;
	private String vPictureUrl;
	private String vHtmlUrl;
	
	public long getID() {
		return ID;
	}
	public void setID(long iD) {
		ID = iD;
	}
	public String getvBannerTitle() {
		return vBannerTitle;
	}
	public void setvBannerTitle(String vBannerTitle) {
		this.vBannerTitle = vBannerTitle;
	}
	public String getvPictureUrl() {
		return vPictureUrl;
	}
	public void setvPictureUrl(String vPictureUrl) {
		this.vPictureUrl = vPictureUrl;
	}
	public String getvHtmlUrl() {
		return vHtmlUrl;
	}
	public void setvHtmlUrl(String vHtmlUrl) {
		this.vHtmlUrl = vHtmlUrl;
	}
	
}
