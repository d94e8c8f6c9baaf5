/*
 * Holds what a new post needs: the poster id, the text, the label and the coordinates at publish
 * time, all set by one constructor. Nothing checks the coordinate ranges or empty text, so the
 * values are sent exactly as given.
 */
package com.evdalia.baselib.entity.request;

/**
 * 发布请求
 * 
 * 该类保存发布说说所对应的请求参数
 */
public class PublishRequestEntity extends BaseRequestEntity {

	/**
	 * iUserID
	 * 
	 * 该字段保存了登录用户的ID
	 */
	private long iUserID;
	
	/**
	 * vContent
	 * 
	 * 该字段保存了用户所输入的说说的内容
	 */
	private String vContent;
	
	/**
	 * vLabel
	 * 
	 * 该字段保存了说说这风的标签的内容
	 */
	private String vLabel;
	
	/**
	 * dLongitude
	 * 
	 * 发布说说的时候的经度值
	 */
	private double dLongitude;
	
	/**
	 * 发布说说的时候的纬度值
	 */
	private double dLatitude;
	
	/**
	 * Takes longitude before latitude. Both are double, so swapping them compiles silently: (1,
	 * "t", "x", 116.4, 39.9) stores dLongitude 116.4 and dLatitude 39.9. A null vContent or vLabel
	 * is left out of the JSON by default Gson.
	 */
	public PublishRequestEntity(long iUserID, String vContent, String vLabel,double dLongitude,double dLatitude) {

		this.iUserID = iUserID;
		this.vContent = vContent;
		this.vLabel = vLabel;
		this.dLongitude = dLongitude;
		this.dLatitude = dLatitude;
	}

	public long getiUserID() {
		return iUserID;
	}

	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}

	public String getvContent() {
		return vContent;
	}

	public void setvContent(String vContent) {
		this.vContent = vContent;
	}

	public String getvLabel() {
		return vLabel;
	}

	public void setvLabel(String vLabel) {
		this.vLabel = vLabel;
	}

	public double getdLongitude() {
		return dLongitude;
	}

	public void setdLongitude(double dLongitude) {
		this.dLongitude = dLongitude;
	}

	public double getdLatitude() {
		return dLatitude;
	}

	public void setdLatitude(double dLatitude) {
		this.dLatitude = dLatitude;
	}
	
	

}
