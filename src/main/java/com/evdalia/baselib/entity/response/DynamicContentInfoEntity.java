/*
 * Holds the text and metadata of one post: its ID, the author's ID, avatar and nickname, the
 * content, location, distance, like and comment counts and creation time. Only the two IDs are
 * numeric; every other field, counts and coordinates included, is a String, so a caller must parse
 * them before doing arithmetic or numeric sorting.
 */
package com.evdalia.baselib.entity.response;

public class DynamicContentInfoEntity {
	private long iUserThreadsID;               //帖子ID
	private long iUserID;     					//用户ID
	private String vAvataPath;                    //用户头像地址
	private String vNickName;    				 //用户昵称
	private String vContent;       				//帖子内容
	/**
	 * Coordinates are Strings here but floats in UserInfoEntity, so moving a value between the two
	 * needs a parse or format step.
	 */
	private String dLongitude;        			//经度
	private String dLatitude;        			//纬度
	/**
	 * Distance arrives as ready text; the class does not compute it from the coordinates.
	 */
	private String dDistance;        			//距离
	/**
	 * As text, counts sort by character, so "10" comes before "9"; compare parsed numbers instead.
	 */
	private String iThumbUpCount;                   //点赞数量
	private String iCommentCount;                   //评论数量
	private String dtCreateTime;     				//创建时间

	public long getiUserThreadsID() {
		return iUserThreadsID;
	}

	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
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

	public String getdLongitude() {
		return dLongitude;
	}

	public void setdLongitude(String dLongitude) {
		this.dLongitude = dLongitude;
	}

	public String getdLatitude() {
		return dLatitude;
	}

	public void setdLatitude(String dLatitude) {
		this.dLatitude = dLatitude;
	}

	public String getdDistance() {
		return dDistance;
	}

	public void setdDistance(String dDistance) {
		this.dDistance = dDistance;
	}

	public String getiThumbUpCount() {
		return iThumbUpCount;
	}

	public void setiThumbUpCount(String iThumbUpCount) {
		this.iThumbUpCount = iThumbUpCount;
	}

	public String getiCommentCount() {
		return iCommentCount;
	}

	public void setiCommentCount(String iCommentCount) {
		this.iCommentCount = iCommentCount;
	}

	public String getDtCreateTime() {
		return dtCreateTime;
	}

	public void setDtCreateTime(String dtCreateTime) {
		this.dtCreateTime = dtCreateTime;
	}

	public String getvNickName() {
		return vNickName;
	}

	public void setvNickName(String vNickName) {
		this.vNickName = vNickName;
	}

	public String getvAvataPath() {
		return vAvataPath;
	}

	public void setvAvataPath(String vAvataPath) {
		this.vAvataPath = vAvataPath;
	}
}
