/*
 * Holds the user id and new nickname of a nickname change. With default Gson a null vNickName is
 * omitted, so the JSON then holds only iUserID.
 */
package com.evdalia.baselib.entity.request;

/**
 * 修改杜撰呢称请求实体
 * 
 * 该类保存修改杜撰呢称所对应的请求参数
 */
public class ModifyNicknameRequestEntity extends BaseRequestEntity {

	/**
	 * 用户ID
	 */
	private long iUserID;
	
	/**
	 * 昵称
	 */
	private String vNickName;
	
	public ModifyNicknameRequestEntity(long iUserID,String vNickName){
		
		this.iUserID = iUserID;
		this.vNickName = vNickName;
	}

	public long getiUserID() {
		return iUserID;
	}

	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}

	public String getvNickName() {
		return vNickName;
	}

	public void setvNickName(String vNickName) {
		this.vNickName = vNickName;
	}
	
	
	
}
