/*
 * Serializable record of one liking user whose identity for equals and hashCode is only
 * iLikeUserID. Two instances with the same id compare equal even if their avatar, nickname or
 * other fields differ.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;

public class LikeUserBean implements Serializable {
	private long iLikeUserID;//喜欢用户ID
	private boolean applied;//是否加入群组

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	private int ifFriend;
	private String vUserAvatar;//喜欢用户头像
	private long iLikedContentID;//内容ID
	private String vUserNickName;//昵称

	public int getIfFriend() {
		return ifFriend;
	}

	public void setIfFriend(int ifFriend) {
		this.ifFriend = ifFriend;
	}
	public String getvUserAvatar() {
		return vUserAvatar;
	}

	public void setvUserAvatar(String vUserAvatar) {
		this.vUserAvatar = vUserAvatar;
	}

	public long getiLikeUserID() {
		return iLikeUserID;
	}

	public void setiLikeUserID(long iLikeUserID) {
		this.iLikeUserID = iLikeUserID;
	}

	public long getiLikedContentID() {
		return iLikedContentID;
	}

	public void setiLikedContentID(long iLikedContentID) {
		this.iLikedContentID = iLikedContentID;
	}

	public String getvUserNickName() {
		return vUserNickName;
	}

	public void setvUserNickName(String vUserNickName) {
		this.vUserNickName = vUserNickName;
	}

	public String getvPersonalitySignature() {
		return vPersonalitySignature;
	}

	public void setvPersonalitySignature(String vPersonalitySignature) {
		this.vPersonalitySignature = vPersonalitySignature;
	}

	private String vPersonalitySignature;//个性签名

	public LikeUserBean() {

	}

	/**
	 * 按头像和用户ID构造
	 * @param vUserAvatar
	 * @param iLikeUserID
	 */
	public LikeUserBean(String vUserAvatar, long iLikeUserID) {
		this.vUserAvatar = vUserAvatar;
		this.iLikeUserID = iLikeUserID;
	}

	/**
	 * Uses the Long hash of the id plus 11, so equal ids give equal hashes; for example, id 5
	 * hashes to 5 + 11 = 16. Changing iLikeUserID while the bean sits in a HashSet or serves as a
	 * HashMap key moves it to another bucket, so lookups then miss it.
	 */
	@Override
	public int hashCode() {
		return Long.valueOf(iLikeUserID).hashCode()+11;
	}

	@Override
	public boolean equals(Object obj) {
		// For another LikeUserBean, only the ids are compared. Anything else, null included, falls
		// to Object.equals and is equal only to this same object, which a non-LikeUserBean cannot
		// be.
		boolean b = false;
		if(obj instanceof LikeUserBean){
			LikeUserBean bean = (LikeUserBean) obj;
			b = this.iLikeUserID==bean.getiLikeUserID();
		}else{
			b = super.equals(obj);
		}
		return b;
	}

	/**
	 * The String userID is separate from the long iLikeUserID and takes no part in equals or
	 * hashCode.
	 */
	private String userID;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
