/*
 * Holds one thread id, serialized under the key ThreadsId. There is no no-argument constructor, so
 * code must supply the id when it creates one.
 */
package com.evdalia.baselib.entity.request;

public class ThreadsEntity {
	private long ThreadsId;

	public ThreadsEntity(long threadsId) {
		super();
		ThreadsId = threadsId;
	}

	public long getThreadsId() {
		return ThreadsId;
	}

	public void setThreadsId(long threadsId) {
		ThreadsId = threadsId;
	}
	
	
}
