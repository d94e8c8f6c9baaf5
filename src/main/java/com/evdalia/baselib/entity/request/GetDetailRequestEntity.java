/*
 * Holds the single thread id of a detail request; once wrapped in RequestEntity it serializes as
 * one key, so id 42 gives {"iUserThreadsID":42}.
 */
package com.evdalia.baselib.entity.request;

/**
 * 获取单个说说详情请求
 * 
 * 该类保存获取说说详情所对应的请求参数
 */
public class GetDetailRequestEntity extends BaseRequestEntity {

	/**
	 * iUserThreadsID
	 * 
	 * 该字段保存说说ID的值
	 */
	private long iUserThreadsID;
	
	public GetDetailRequestEntity(long iUserThreadsID){
		
		this.iUserThreadsID = iUserThreadsID;
	}

	public long getiUserThreadsID() {
		return iUserThreadsID;
	}

	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
	}
	
	
	
}
