/*
 * Describes one comment on a post with its author, its target user, its text, its like and reply
 * counts and its creation time. Replies nest through SecondComment, a list of this same type, so a
 * set of comments forms a tree whose depth depends only on the data. The class does not tie
 * iParentID to that nesting: a reply placed in SecondComment keeps whatever parent ID it was
 * given, and nothing sets or checks it.
 */
package com.evdalia.baselib.entity.response;

import java.util.List;

public class CommentItemResponse {
	private long iUserCommentID;   //评论ID
	private long iUserID;   //用户ID
	/**
	 * Despite the i prefix, this field and iUserName hold String values, not numbers.
	 */
	private String iUserPath;  //用户头像
	private String iUserName;  //用户昵称
	private long iParentID;  //父节点的评论ID 0 表示没有父节点
	private long iToUserID;  //目标用户ID
	private String iToUserName;  //目标用户昵称
	private String iToUserPath;  //目标用户头像
	private String vContent;  //评论内容
	private int iThumbUpCount;  //点赞数量
	private int iCommentCount;  //评论数量
	private String dtCreateTime;   //评论时间
	private int RowNum;   //行数
	/**
	 * Because the field names are capitalised, the setters assign without this., since the
	 * parameter names differ in case; the list stays null until set, so a reader must check it
	 * before iterating.
	 */
	private List<CommentItemResponse> SecondComment; //次级的评论 集合

	public long getiUserCommentID() {
		return iUserCommentID;
	}

	public void setiUserCommentID(long iUserCommentID) {
		this.iUserCommentID = iUserCommentID;
	}

	public long getiUserID() {
		return iUserID;
	}

	public void setiUserID(long iUserID) {
		this.iUserID = iUserID;
	}

	public String getiUserPath() {
		return iUserPath;
	}

	public void setiUserPath(String iUserPath) {
		this.iUserPath = iUserPath;
	}

	public String getiUserName() {
		return iUserName;
	}

	public void setiUserName(String iUserName) {
		this.iUserName = iUserName;
	}

	public long getiParentID() {
		return iParentID;
	}

	public void setiParentID(long iParentID) {
		this.iParentID = iParentID;
	}

	public long getiToUserID() {
		return iToUserID;
	}

	public void setiToUserID(long iToUserID) {
		this.iToUserID = iToUserID;
	}

	public String getiToUserName() {
		return iToUserName;
	}

	public void setiToUserName(String iToUserName) {
		this.iToUserName = iToUserName;
	}

	public String getiToUserPath() {
		return iToUserPath;
	}

	public void setiToUserPath(String iToUserPath) {
		this.iToUserPath = iToUserPath;
	}

	public String getvContent() {
		return vContent;
	}

	public void setvContent(String vContent) {
		this.vContent = vContent;
	}

	public int getiThumbUpCount() {
		return iThumbUpCount;
	}

	public void setiThumbUpCount(int iThumbUpCount) {
		this.iThumbUpCount = iThumbUpCount;
	}

	public int getiCommentCount() {
		return iCommentCount;
	}

	public void setiCommentCount(int iCommentCount) {
		this.iCommentCount = iCommentCount;
	}

	public String getDtCreateTime() {
		return dtCreateTime;
	}

	public void setDtCreateTime(String dtCreateTime) {
		this.dtCreateTime = dtCreateTime;
	}

	public int getRowNum() {
		return RowNum;
	}

	public void setRowNum(int rowNum) {
		RowNum = rowNum;
	}

	public List<CommentItemResponse> getSecondComment() {
		return SecondComment;
	}

	public void setSecondComment(List<CommentItemResponse> secondComment) {
		SecondComment = secondComment;
	}
}
