/*
 * Read-only holder for one comment as the server sends it. childComments holds replies of the same
 * type, so a reply can carry replies in turn.
 */
package com.evdalia.baselib.entity;

import java.util.List;

/** A comment on a dynamic (floor 1 is the first), with the replies to it. */
public class CommentEntity {
    private String fromUserName;
    private String fromUserAvatar;
    private String toUserName;
    private String comment;
    private String sendTime;
    private int floor;
    private int commentCnt;
    private int praiseCnt;
    /**
     * No constructor or setter fills these fields, so they keep their defaults (null, 0) unless
     * something sets them by reflection, as JSON mappers do.
     */
    private List<CommentEntity> childComments;

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getComment() {
        return comment;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getFloor() {
        return floor;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public List<CommentEntity> getChildComments() {
        return childComments;
    }
}
