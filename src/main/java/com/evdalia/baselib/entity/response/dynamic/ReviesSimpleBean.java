/*
 * Pairs a CpReview with a UserInfoBean in one Serializable holder; both references start null and
 * are stored and returned exactly as passed to the setters.
 */
package com.evdalia.baselib.entity.response.dynamic;

import com.evdalia.baselib.entity.response.user.UserInfoBean;

import java.io.Serializable;

public class ReviesSimpleBean implements Serializable {
	private CpReview review;
	private UserInfoBean reviewUser;

	public CpReview getReview() {
		return review;
	}

	public void setReview(CpReview review) {
		this.review = review;
	}

	public UserInfoBean getReviewUser() {
		return reviewUser;
	}

	public void setReviewUser(UserInfoBean reviewUser) {
		this.reviewUser = reviewUser;
	}
}
