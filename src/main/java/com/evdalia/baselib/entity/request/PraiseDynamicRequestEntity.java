/*
 * Holds the thread id and the id of the user giving praise, both as longs. The constructor takes
 * (iUserThreadsID, iUserID), the reverse of DeleteDynamicRequestEntity. So thread 9 with user 3 is
 * passed as (9, 3) here but as (3, 9) there.
 */
package com.evdalia.baselib.entity.request;

/**
 * 点击动态点赞按钮,请求API
 * 
 * 该类保存点击点赞所对应的请求参数
 */
public class PraiseDynamicRequestEntity extends BaseRequestEntity {

	/**
	 * iUserThreadsID
	 * 
	 * 该字段保存点赞所对应的动态的ID值
	 */
	private long iUserThreadsID;
	
	/**
	 * iUserID
	 * 
	 * 该字段保存了进行点赞的用户的ID值
	 */
	private long iUserID;
	
	public PraiseDynamicRequestEntity(long iUserThreadsID,long iUserID){

		this.iUserThreadsID = iUserThreadsID;
		this.iUserID = iUserID;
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
	
	
}
