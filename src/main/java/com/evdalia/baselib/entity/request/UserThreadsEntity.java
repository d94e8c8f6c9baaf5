/*
 * Wraps one thread id so that GetPraiseBatchRequestEntity can list several. Each instance
 * serializes as {"iUserThreadsID":n}, and the no-argument constructor leaves n at 0.
 */
package com.evdalia.baselib.entity.request;

public class UserThreadsEntity {

	private long iUserThreadsID;
	
	
	public UserThreadsEntity(){
		
	}
	
	public UserThreadsEntity(long iUserThreadsID) {
		super();
		this.iUserThreadsID = iUserThreadsID;
	}

	public long getiUserThreadsID() {
		return iUserThreadsID;
	}

	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
	}
	
	
}
