/*
 * Bundles a SecReviewsPageBean with the CpReview it belongs to, the users on its first and second
 * levels, a time String, and two int flags for that review. It is not Serializable, and each
 * accessor only reads or writes its one field.
 */
package com.evdalia.baselib.entity.response.dynamic;

import com.evdalia.baselib.entity.response.user.UserInfoBean;

public class SecReviewsResultBean {
	private SecReviewsPageBean resultPage;
	private UserInfoBean  cpReviewUser;//一级评论人
	private UserInfoBean cpReviewUserReplied;//二级评论人
	private CpReview  cpReview;
	/**
	 * The time is kept as text and is never parsed here.
	 */
	private String time;
	/**
	 * Both cpReview flags are ints that start at 0 and are stored without any range check.
	 */
	private int  cpReviewIfLike;
	private int cpReviewIfFriend;
	public CpReview getCpReview() {
		return cpReview;
	}

	public void setCpReview(CpReview cpReview) {
		this.cpReview = cpReview;
	}

	public UserInfoBean getCpReviewUserReplied() {
		return cpReviewUserReplied;
	}

	public void setCpReviewUserReplied(UserInfoBean cpReviewUserReplied) {
		this.cpReviewUserReplied = cpReviewUserReplied;
	}

	public int getCpReviewIfLike() {
			return cpReviewIfLike;
		}

	public void setCpReviewIfLike(int cpReviewIfLike) {
			this.cpReviewIfLike = cpReviewIfLike;
		}
	public UserInfoBean getCpReviewUser() {
			return cpReviewUser;
		}

	public void setCpReviewUser(UserInfoBean cpReviewUser) {
			this.cpReviewUser = cpReviewUser;
		}
	
	public SecReviewsPageBean getResultPage() {
		return resultPage;
	}
	public void setResultPage(SecReviewsPageBean resultPage) {
		this.resultPage = resultPage;
	}	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

	public int getCpReviewIfFriend() {
		return cpReviewIfFriend;
	}

	public void setCpReviewIfFriend(int cpReviewIfFriend) {
		this.cpReviewIfFriend = cpReviewIfFriend;
	}
}
