/*
 * Holds the own user id and the friend id to remove, as ints. It does not extend
 * BaseRequestEntity, so RequestEntity cannot wrap it, and the two int parameters can be swapped
 * without a compile error.
 */
package com.evdalia.baselib.entity.request;

/**
 * 删除好友请求
 * 
 * 该类保存删除好友请求所对应的请求参数
 */
public class RemoveFriendRequestEntity {
	
	/**
	 * iUserID
	 * 
	 * 该字段存储了登录用户的ID
	 */
	private int iUserID;
	
	/**
	 * iFriendUID
	 * 
	 * 该字段存储了要删除的好友的ID
	 */
	private int iFriendUID;

	public RemoveFriendRequestEntity(int iUserID,int iFriendUID){
		
		this.iUserID = iUserID;
		this.iFriendUID = iFriendUID;
	}
	
	public int getiUserID() {
		return iUserID;
	}
	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}
	public int getiFriendUID() {
		return iFriendUID;
	}
	public void setiFriendUID(int iFriendUID) {
		this.iFriendUID = iFriendUID;
	}
	
}
