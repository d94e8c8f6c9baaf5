/*
 * Holds the user id and thread id of a delete request. The constructor takes (iUserID,
 * iUserThreadsID), and since both are long, swapped arguments still compile.
 */
package com.evdalia.baselib.entity.request;

public class DeleteDynamicRequestEntity extends BaseRequestEntity{

	private long iUserID;
	private long iUserThreadsID;
	
	public DeleteDynamicRequestEntity(long iUserID,long iUserThreadsID){
		
		this.iUserID = iUserID;
		this.iUserThreadsID = iUserThreadsID;
	}
	
	
	public long getiUserID() {
		return iUserID;
	}
	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}
	public long getiUserThreadsID() {
		return iUserThreadsID;
	}
	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
	}
	
	
}
