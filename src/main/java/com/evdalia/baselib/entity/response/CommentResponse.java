/*
 * Pairs a post ID with that post's comment list; each item may hold its own replies, so the whole
 * tree is reached from CommentData.
 */
package com.evdalia.baselib.entity.response;

import java.util.List;

public class CommentResponse {
	private long iUserThreadsID;  //用户帖子ID
	private List<CommentItemResponse> CommentData;  //评论

	public long getiUserThreadsID() {
		return iUserThreadsID;
	}

	public void setiUserThreadsID(long iUserThreadsID) {
		this.iUserThreadsID = iUserThreadsID;
	}

	public List<CommentItemResponse> getCommentData() {
		return CommentData;
	}

	public void setCommentData(List<CommentItemResponse> commentData) {
		CommentData = commentData;
	}
}
