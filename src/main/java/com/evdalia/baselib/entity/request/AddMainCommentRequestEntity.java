/*
 * Holds the four values of a main-comment request. Unlike AddChildCommentRequestEntity it has no
 * iParentID, so its JSON carries only iUserThreadsID, iUserID, iToUserID and vContent.
 */
package com.evdalia.baselib.entity.request;

public class AddMainCommentRequestEntity extends BaseRequestEntity{

	private long iUserThreadsID;
	private long iUserID;
	private long iToUserID;
	private String vContent;
	
	/**
	 * Sets every field here; the setters allow later changes before the object is wrapped in
	 * RequestEntity and serialized.
	 */
	public AddMainCommentRequestEntity(long iUserThreadsID, long iUserID,
			long iToUserID, String vContent) {
		super();
		this.iUserThreadsID = iUserThreadsID;
		this.iUserID = iUserID;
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
