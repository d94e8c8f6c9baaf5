/*
 * Carries one user entry as plain Serializable data: numeric ids, avatar and nickname strings, and
 * a boolean flag, with no logic beyond getters and setters.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;

public class RecommedUserBean  implements Serializable {
	private long iUserID;
	private String vUserAvatar;
	private String vUserNickName;
	private long iUserNo;

	/**
	 * This is a primitive boolean, so it reads false until setApplied(true) is called, and its
	 * getter uses the isApplied form.
	 */
	private boolean applied;  //isRequest

	public long getiUserID() {
		return iUserID;
	}

	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}

	public String getvUserAvatar() {
		return vUserAvatar;
	}

	public void setvUserAvatar(String vUserAvatar) {
		this.vUserAvatar = vUserAvatar;
	}

	public String getvUserNickName() {
		return vUserNickName;
	}

	public void setvUserNickName(String vUserNickName) {
		this.vUserNickName = vUserNickName;
	}

	public long getiUserNo() {
		return iUserNo;
	}

	public void setiUserNo(long iUserNo) {
		this.iUserNo = iUserNo;
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}
}
