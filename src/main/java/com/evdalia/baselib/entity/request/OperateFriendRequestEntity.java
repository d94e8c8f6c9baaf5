/*
 * Holds the answer to a friend request as three ints set together by the constructor, and
 * eHandleStatus is stored as given without a range check. Like ApplyFriendRequestEntity, it does
 * not extend BaseRequestEntity, so RequestEntity cannot carry it.
 */
package com.evdalia.baselib.entity.request;

/**
 * 处理好友添加请求
 * 
 * 该类保存处理好友添加请求所对应的请求参数
 */
public class OperateFriendRequestEntity {
	
	/**
	 * iFromUID
	 * 
	 * 这里保存的是处理好友添加请求的用户ID
	 */
	private int iFromUID;
	
	/**
	 * iToUID
	 * 
	 * 这里保存的是发送好友添加请求的用户ID
	 */
	private int iToUID;
	
	/**
	 * eHandleStatus
	 * 
	 * 这里保存处理好友添加请求的结果
	 */
	private int eHandleStatus;

	public OperateFriendRequestEntity(int iFromUID, int iToUID, int eHandleStatus){
		
		this.iFromUID = iFromUID;
		this.iToUID = iToUID;
		this.eHandleStatus = eHandleStatus;
	}
	
	public int getiFromUID() {
		return iFromUID;
	}
	public void setiFromUID(int iFromUID) {
		this.iFromUID = iFromUID;
	}
	public int getiToUID() {
		return iToUID;
	}
	public void setiToUID(int iToUID) {
		this.iToUID = iToUID;
	}
	public int geteHandleStatus() {
		return eHandleStatus;
	}
	public void seteHandleStatus(int eHandleStatus) {
		this.eHandleStatus = eHandleStatus;
	}
	
}
