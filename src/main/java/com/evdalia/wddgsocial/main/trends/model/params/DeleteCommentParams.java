/*
 * Groups the comment id, trend id and user id for deleting a trend comment, as three plain ints.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * des:删除动态评论参数
 */
public class DeleteCommentParams {
    /**
     * 评论ID
     */
    private int CommentId;
    /**
     * 动态ID
     */
    private int DyId;

    /**
     * 用户ID
     */
    private int UserId;

    public DeleteCommentParams() {
    }

    /**
     * All three arguments are int, so swapping commentId, dyId or userId compiles without error;
     * keep the order comment, trend, user.
     */
    public DeleteCommentParams(int commentId, int dyId, int userId) {
        CommentId = commentId;
        DyId = dyId;
        UserId = userId;
    }

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int dyId) {
        DyId = dyId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
