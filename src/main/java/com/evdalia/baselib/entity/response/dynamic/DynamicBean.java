/*
 * Serializable aggregate for one item with a long id: a DynamicContentBean, two picture lists, a
 * review list, a UserInfoBean, and friend and like status values. Fields are filled and read only
 * through setters and getters, with no derived values or checks.
 */
package com.evdalia.baselib.entity.response.dynamic;

import com.evdalia.baselib.entity.response.user.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements Serializable {
	/**
	 * Both ints default to 0, so a value that is never set reads as not a friend and not liked
	 * under the codes listed.
	 */
	private int ifFriend;//是否是好友（0 不是  1 是 2 自己）
	private int ifLike;//是否点过喜欢（0  1点过喜欢）
	private long id;//内容ID
	private List<String> likeUserAvatar;//喜欢用户头像
	/**
	 * cpContentPictures and listPictures are separate lists of the same type. Nothing copies one
	 * into the other, so each needs its own setter call.
	 */
	private List<CpContentpicture> cpContentPictures;//图片集合
	private List<CpContentpicture> listPictures;
	private DynamicContentBean cpContent;
	private List<ReviesSimpleBean> cpReview;//评论集合
	private UserInfoBean userMessage;	//用户信息
	/**
	 * Kept as a String apart from the int ifLike, and the two are never reconciled here.
	 */
	private String like;//喜欢

	public List<CpContentpicture> getCpContentPictures() {
		return cpContentPictures;
	}

	public void setCpContentPictures(List<CpContentpicture> cpContentPictures) {
		this.cpContentPictures = cpContentPictures;
	}

	public UserInfoBean getUserMessage() {
		return userMessage;
	}

	public void setUserMessage(UserInfoBean userMessage) {
		this.userMessage = userMessage;
	}

	public DynamicContentBean getCpContent() {
		return cpContent;
	}

	public void setCpContent(DynamicContentBean cpContent) {
		this.cpContent = cpContent;
	}

	public int getIfFriend() {
		return ifFriend;
	}

	public void setIfFriend(int ifFriend) {
		this.ifFriend = ifFriend;
	}

	public int getIfLike() {
		return ifLike;
	}

	public void setIfLike(int ifLike) {
		this.ifLike = ifLike;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public List<String> getLikeUserAvatar() {
		return likeUserAvatar;
	}

	public void setLikeUserAvatar(List<String> likeUserAvatar) {
		this.likeUserAvatar = likeUserAvatar;
	}
	/**
	 * Returns the stored list itself, so callers that add or remove reviews change this bean.
	 */
	public List<ReviesSimpleBean> getCpReview() {
		return cpReview;
	}

	public void setCpReview(List<ReviesSimpleBean> cpReview) {
		this.cpReview = cpReview;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public List<CpContentpicture> getListPictures() {
		return listPictures;
	}

	public void setListPictures(List<CpContentpicture> listPictures) {
		this.listPictures = listPictures;
	}
}
