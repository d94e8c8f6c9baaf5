/*
 * Carries one user ID as an int, which reads 0 until set.
 */
package com.evdalia.baselib.entity.response;

public class UserIdResEntity {
	private int iUserID;

	public int getiUserID() {
		return iUserID;
	}

	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}
}
