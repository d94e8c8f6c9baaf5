/*
 * Holds two long ids for praising a comment, set together by the constructor. Both are long and
 * sit next to each other, so passing them as (iUserCommentID, iUserID) compiles but sends each
 * value under the other's key.
 */
package com.evdalia.baselib.entity.request;

/**
 * 评论点赞请求
 * 
 * 该类保存评论点赞所对应的请求参数
 */
public class PraiseCommentMainRequestEntity extends BaseRequestEntity {

	/**
	 * iUserID
	 * 
	 * 该字段保存登录用户的ID值
	 */
	private long iUserID;
	
	/**
	 * iUserCommentID
	 * 
	 * 该字段保存发送评论/回复的用户的ID值
	 */
	private long iUserCommentID;
	
	public PraiseCommentMainRequestEntity(long iUserID,long iUserCommentID){
		
		this.iUserID = iUserID;
		this.iUserCommentID = iUserCommentID;
	}

	public long getiUserID() {
		return iUserID;
	}

	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}

	public long getiUserCommentID() {
		return iUserCommentID;
	}

	public void setiUserCommentID(long iUserCommentID) {
		this.iUserCommentID = iUserCommentID;
	}
	
	
}
