/*
 * Bundles several thread ids into one request. Each UserThreadsEntity serializes as its own
 * object, so ids 5 and 7 give {"ThreadsIDs":[{"iUserThreadsID":5},{"iUserThreadsID":7}]}.
 */
package com.evdalia.baselib.entity.request;

import java.util.List;

public class GetPraiseBatchRequestEntity extends BaseRequestEntity{
	
	private List<UserThreadsEntity>ThreadsIDs;
	
	public GetPraiseBatchRequestEntity(List<UserThreadsEntity> threadsIDs) {
		super();
		ThreadsIDs = threadsIDs;
	}

	public List<UserThreadsEntity> getThreadsIDs() {
		return ThreadsIDs;
	}

	public void setThreadsIDs(List<UserThreadsEntity> threadsIDs) {
		ThreadsIDs = threadsIDs;
	}
	
	
}
