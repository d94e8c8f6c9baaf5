/*
 * Pairs a post ID with the list of users who liked it, each a UserInfoEntity; the list is null
 * until set.
 */
package com.evdalia.baselib.entity.response;

import java.util.List;

public class GetPraiseBatchEntity {
	private long iUserThreadsID;     //用户帖子ID
	private List<UserInfoEntity> UserData;   //点赞用户集合

	public long getiUserThreadsID() {
		return iUserThreadsID;
	}

	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
	}

	public List<UserInfoEntity> getUserData() {
		return UserData;
	}

	public void setUserData(List<UserInfoEntity> userData) {
		UserData = userData;
	}
}
