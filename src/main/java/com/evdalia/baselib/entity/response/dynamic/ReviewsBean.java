/*
 * Describes one review entry together with the users around it at up to two reply levels, per-user
 * like and friend flags stored as ints, and a reply count. It nests itself through
 * cpReviewreplyThreeDetails, so a tree of replies can be held as ReviewsBean objects inside
 * ReviewsBean objects. Every accessor reads or writes a single field with no checks. References
 * are kept as given, and the int flags and count read 0 until set.
 */
package com.evdalia.baselib.entity.response.dynamic;

import com.evdalia.baselib.entity.response.user.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class ReviewsBean implements Serializable {
	private UserInfoBean user;
	private UserInfoBean replyUser;
	private UserInfoBean oneLevel;
	private UserInfoBean twoLevel;
	private UserInfoBean twoLevelReply;
	private UserInfoBean twoLevelReplied;
	/**
	 * The like and friend markers in this class are ints rather than booleans, and no value is
	 * checked, so any number a setter receives is stored as is.
	 */
	private int ifLike;
	private CpReview cpReview;
	/**
	 * cpReviewReply and cpReviewreply differ only in letter case and are two separate fields, each
	 * with its own getter and setter (getCpReviewReply versus getCpReviewreply), so writing one
	 * leaves the other unchanged.
	 */
	private CpReviewreply cpReviewReply;
	private CpReviewreply cpReviewreply;
	private int countReviewreplys;
	private int oneIfLike;
	private int twoIfLike;
	private int replyIfFriend;
	private int repliedIfFriend;
	private int twoLevelReplyIfFriend;
	private int twoLevelRepliedIfFriend;
	/**
	 * Holds child entries of this same type. The setter stores the list reference it receives, so
	 * later changes to that list show through the getter, and the field is null until set.
	 */
	private List<ReviewsBean> cpReviewreplyThreeDetails;
	/**
	 * The field name starts with an upper-case R while its accessors are isReviewreplyFlag and
	 * setReviewreplyFlag, and it reads false until set.
	 */
	private boolean ReviewreplyFlag;
	public int getReplyIfFriend() {
		return replyIfFriend;
	}

	public void setReplyIfFriend(int replyIfFriend) {
		this.replyIfFriend = replyIfFriend;
	}

	public int getRepliedIfFriend() {
		return repliedIfFriend;
	}

	public void setRepliedIfFriend(int repliedIfFriend) {
		this.repliedIfFriend = repliedIfFriend;
	}

	public int getTwoLevelReplyIfFriend() {
		return twoLevelReplyIfFriend;
	}

	public void setTwoLevelReplyIfFriend(int twoLevelReplyIfFriend) {
		this.twoLevelReplyIfFriend = twoLevelReplyIfFriend;
	}

	public int getTwoLevelRepliedIfFriend() {
		return twoLevelRepliedIfFriend;
	}

	public void setTwoLevelRepliedIfFriend(int twoLevelRepliedIfFriend) {
		this.twoLevelRepliedIfFriend = twoLevelRepliedIfFriend;
	}

	public UserInfoBean getReplyUser() {
		return replyUser;
	}

	public void setReplyUser(UserInfoBean replyUser) {
		this.replyUser = replyUser;
	}

	public UserInfoBean getTwoLevelReply() {
		return twoLevelReply;
	}

	public void setTwoLevelReply(UserInfoBean twoLevelReply) {
		this.twoLevelReply = twoLevelReply;
	}

	public UserInfoBean getTwoLevelReplied() {
		return twoLevelReplied;
	}

	public void setTwoLevelReplied(UserInfoBean twoLevelReplied) {
		this.twoLevelReplied = twoLevelReplied;
	}

	public CpReviewreply getCpReviewReply() {
		return cpReviewReply;
	}

	public void setCpReviewReply(CpReviewreply cpReviewReply) {
		this.cpReviewReply = cpReviewReply;
	}

	public CpReviewreply getCpReviewreply() {
		return cpReviewreply;
	}

	public void setCpReviewreply(CpReviewreply cpReviewreply) {
		this.cpReviewreply = cpReviewreply;
	}

	public int getTwoIfLike() {
		return twoIfLike;
	}

	public void setTwoIfLike(int twoIfLike) {
		this.twoIfLike = twoIfLike;
	}

	public UserInfoBean getOneLevel() {
		return oneLevel;
	}

	public void setOneLevel(UserInfoBean oneLevel) {
		this.oneLevel = oneLevel;
	}

	public boolean isReviewreplyFlag() {
		return ReviewreplyFlag;
	}

	public void setReviewreplyFlag(boolean reviewreplyFlag) {
		ReviewreplyFlag = reviewreplyFlag;
	}
	public CpReview getCpReview() {
			return cpReview;
		}
		public void setCpReview(CpReview cpReview) {
			this.cpReview = cpReview;
		}
		public int getCountReviewreplys() {
			return countReviewreplys;
		}
		public void setCountReviewreplys(int countReviewreplys) {
			this.countReviewreplys = countReviewreplys;
		}
		public UserInfoBean getTwoLevel() {
			return twoLevel;
		}
		public void setTwoLevel(UserInfoBean twoLevel) {
			this.twoLevel = twoLevel;
		}
		public int getOneIfLike() {
			return oneIfLike;
		}
		public void setOneIfLike(int oneIfLike) {
			this.oneIfLike = oneIfLike;
		}

	public UserInfoBean getUser() {
		return user;
	}
	public void setUser(UserInfoBean user) {
		this.user = user;
	}
	public int getIfLike() {
		return ifLike;
	}
	public void setIfLike(int ifLike) {
		this.ifLike = ifLike;
	}
	public List<ReviewsBean> getCpReviewreplyThreeDetails() {
		return cpReviewreplyThreeDetails;
	}
	public void setCpReviewreplyThreeDetails(
			List<ReviewsBean> cpReviewreplyThreeDetails) {
		this.cpReviewreplyThreeDetails = cpReviewreplyThreeDetails;
	}

}
