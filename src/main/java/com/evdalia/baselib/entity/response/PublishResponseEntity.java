/*
 * Carries a single long post ID, which reads 0 until set.
 */
package com.evdalia.baselib.entity.response;

public class PublishResponseEntity {
	private long iUserThreadsID;

	public long getiUserThreadsID() {
		return iUserThreadsID;
	}

	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
	}
}
