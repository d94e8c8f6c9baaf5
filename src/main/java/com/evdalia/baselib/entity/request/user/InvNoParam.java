/*
 * Carries an invitation number and a user ID as two long values, both 0 until set.
 */
package com.evdalia.baselib.entity.request.user;

public class InvNoParam {

	private long invno; //是否 受邀码
	private long userid;

	public long getInvno() {
		return invno;
	}

	public void setInvno(long invno) {
		this.invno = invno;
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}
}
