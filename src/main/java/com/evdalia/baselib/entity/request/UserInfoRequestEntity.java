/*
 * Holds the one user id of a user-info request. The no-argument constructor leaves iUserID at 0,
 * and Gson still writes 0 because it omits only nulls.
 */
package com.evdalia.baselib.entity.request;

/**
 * 获取单个用户详情请求
 * 
 * 该类保存该请求所对应的请求参数
 */
public class UserInfoRequestEntity extends BaseRequestEntity {
	
	/**
	 * iUserID
	 * 
	 * 该字段保存了请求所对应的用户ID
	 */
	private long iUserID;

	public UserInfoRequestEntity(){
		
	}
	
	public UserInfoRequestEntity(long iUserID){
		
		this.iUserID = iUserID;
	}
	
	public long getiUserID() {
		return iUserID;
	}
	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}
}
