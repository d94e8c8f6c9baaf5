/*
 * Holds the two int user ids of a friend request. It does not extend BaseRequestEntity, so the
 * type bound of RequestEntity rules it out as a payload.
 */
package com.evdalia.baselib.entity.request;

/**
 * 添加好友请求
 * 
 * 该类保存添加好友所对应的请求参数
 */
public class ApplyFriendRequestEntity {
	
	/**
	 * iFromUID
	 * 
	 * 这里保存的是发送添加请求所对应的用户（自己）的ID
	 */
	private int iFromUID;
	
	/**
	 * iToUID
	 * 
	 * 这里保存的是接受好友添加请求所对应的用户的ID
	 */
	private int iToUID;
	
	/**
	 * 构造
	 * 
	 * @param iFromUID
	 * @param iToUID
	 */
	public ApplyFriendRequestEntity(int iFromUID, int iToUID){

		this.iFromUID = iFromUID;
		this.iToUID = iToUID;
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
	
}
