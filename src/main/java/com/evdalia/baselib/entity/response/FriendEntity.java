/*
 * Holds one friend entry: a numeric friend ID, a string ID, a remark name and an avatar path.
 */
package com.evdalia.baselib.entity.response;

public class FriendEntity {
	/**
	 * Stored as an int, while UserInfoEntity keeps user IDs as long, so copying a long ID here
	 * needs a check that it does not exceed Integer.MAX_VALUE.
	 */
	private int iFriendUID;

	private String vWYUserID;        //网易id

	private String vRemarkName;        //备注名称

	private String vAvataPath;        //头像路径


	public int getiFriendUID() {
		return iFriendUID;
	}

	public void setiFriendUID(int iFriendUID) {
		this.iFriendUID = iFriendUID;
	}

	public String getvWYUserID() {
		return vWYUserID;
	}

	public void setvWYUserID(String vWYUserID) {
		this.vWYUserID = vWYUserID;
	}

	public String getvRemarkName() {
		return vRemarkName;
	}

	public void setvRemarkName(String vRemarkName) {
		this.vRemarkName = vRemarkName;
	}

	public String getvAvataPath() {
		return vAvataPath;
	}

	public void setvAvataPath(String vAvataPath) {
		this.vAvataPath = vAvataPath;
	}
}
