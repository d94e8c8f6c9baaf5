/*
 * Holds the five values of a child-comment request: thread, user, parent and target ids plus the
 * text. Because it extends BaseRequestEntity it can be wrapped in RequestEntity, whose toJson
 * writes each private field under its own name.
 */
package com.evdalia.baselib.entity.request;

public class AddChildCommentRequestEntity extends BaseRequestEntity{
	
	private long iUserThreadsID;
	private long iUserID;
	private long iParentID;
	private long iToUserID;
	private String vContent;
	

	/**
	 * Sets all five fields at once. For example, (10, 2, 33, 4, "hi") serializes with
	 * iUserThreadsID 10, iUserID 2, iParentID 33, iToUserID 4 and vContent "hi", and a null
	 * vContent is left out by default Gson.
	 */
	public AddChildCommentRequestEntity(long iUserThreadsID, long iUserID,
			long iParentID, long iToUserID, String vContent) {
		super();
		this.iUserThreadsID = iUserThreadsID;
		this.iUserID = iUserID;
		this.iParentID = iParentID;
		this.iToUserID = iToUserID;
		this.vContent = vContent;
	}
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
	public long getiParentID() {
		return iParentID;
	}
	public void setiParentID(long iParentID) {
		this.iParentID = iParentID;
	}
	public long getiToUserID() {
		return iToUserID;
	}
	public void setiToUserID(long iToUserID) {
		this.iToUserID = iToUserID;
	}
	public String getvContent() {
		return vContent;
	}
	public void setvContent(String vContent) {
		this.vContent = vContent;
	}
	
	
	
	
}
