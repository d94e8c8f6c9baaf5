/*
 * Holds the values of one record in plain fields with getters and setters. There is no
 * constructor, so a new instance starts with 0 in the int fields and null in the others until the
 * setters fill them. Nothing checks or links the values, so vVersionNo, an int, and
 * vVersionNoOutside, a String, are stored separately and can disagree.
 */
package com.evdalia.baselib.entity;

import java.util.Date;

public class ApkInfoBean {

	private int ID;
	private int vVersionNo;
	private String vVersionNoOutside;
	private String vUpdateTitle;
	private String vUpdateInstruction;
	private Date tCreateTime;
	private int iForcedFlag;
	private String vVersionUrl;
	private String iSysType;
	
	
	
	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this bean's
	 * value.
	 */
	public Date gettCreateTime() {
		return tCreateTime;
	}
	public void settCreateTime(Date tCreateTime) {
		this.tCreateTime = tCreateTime;
	}
	public String getvUpdateInstruction() {
		return vUpdateInstruction;
	}
	public void setvUpdateInstruction(String vUpdateInstruction) {
		this.vUpdateInstruction = vUpdateInstruction;
	}
	public String getvUpdateTitle() {
		return vUpdateTitle;
	}
	public void setvUpdateTitle(String vUpdateTitle) {
		this.vUpdateTitle = vUpdateTitle;
	}
	public int getiForcedFlag() {
		return iForcedFlag;
	}
	public void setiForcedFlag(int iForcedFlag) {
		this.iForcedFlag = iForcedFlag;
	}
	public String getvVersionUrl() {
		return vVersionUrl;
	}
	public void setvVersionUrl(String vVersionUrl) {
		this.vVersionUrl = vVersionUrl;
	}
	public String getiSysType() {
		return iSysType;
	}
	public void setiSysType(String iSysType) {
		this.iSysType = iSysType;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getvVersionNo() {
		return vVersionNo;
	}
	public void setvVersionNo(int vVersionNo) {
		this.vVersionNo = vVersionNo;
	}
	public String getvVersionNoOutside() {
		return vVersionNoOutside;
	}
	public void setvVersionNoOutside(String vVersionNoOutside) {
		this.vVersionNoOutside = vVersionNoOutside;
	}
	
	
	
}
