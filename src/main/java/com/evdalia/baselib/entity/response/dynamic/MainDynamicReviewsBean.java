/*
 * Holds one review record as plain data: a location pair, counters, user and content identifiers,
 * and display text for the review and its author. Each field has its own getter and setter, with
 * no checks and no derived values. The class is Serializable, and every field is a primitive or a
 * String, so an instance serializes without extra handling.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;

public class MainDynamicReviewsBean implements Serializable {
	/**
	 * Latitude and longitude stay 0.0 until set, so these fields alone cannot tell an unset
	 * location from a real point at 0,0.
	 */
	private double dReviewLatitude;
	private double dReviewLongitude;
	/**
	 * The accessors keep the all-caps name, as getCOUNT and setCOUNT.
	 */
	private int  COUNT;
	private int iAgentType;
	private long iUserID;
	private String vUserAvatar;
	private long iContentID;
	private int iLikeCount;
	private long ID;
	private String vReviewText;
	private String vUserNickName;


	public double getdReviewLongitude() {
		return dReviewLongitude;
	}

	public void setdReviewLongitude(double dReviewLongitude) {
		this.dReviewLongitude = dReviewLongitude;
	}

	public double getdReviewLatitude() {
		return dReviewLatitude;
	}

	public void setdReviewLatitude(double dReviewLatitude) {
		this.dReviewLatitude = dReviewLatitude;
	}

	public int getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(int COUNT) {
		this.COUNT = COUNT;
	}

	public int getiAgentType() {
		return iAgentType;
	}

	public void setiAgentType(int iAgentType) {
		this.iAgentType = iAgentType;
	}

	public long getiUserID() {
		return iUserID;
	}

	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}

	public String getvUserAvatar() {
		return vUserAvatar;
	}

	public void setvUserAvatar(String vUserAvatar) {
		this.vUserAvatar = vUserAvatar;
	}

	public long getiContentID() {
		return iContentID;
	}

	public void setiContentID(long iContentID) {
		this.iContentID = iContentID;
	}

	public int getiLikeCount() {
		return iLikeCount;
	}

	public void setiLikeCount(int iLikeCount) {
		this.iLikeCount = iLikeCount;
	}

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

	public String getvReviewText() {
		return vReviewText;
	}

	public void setvReviewText(String vReviewText) {
		this.vReviewText = vReviewText;
	}

	public String getvUserNickName() {
		return vUserNickName;
	}

	public void setvUserNickName(String vUserNickName) {
		this.vUserNickName = vUserNickName;
	}
}
