/*
 * Mutable holder for adding members to a group. It carries the group id, the inviter's user id and
 * mapping id, and two lists of the invitees' mapping ids and user ids, all as Strings with no
 * validation.
 */
package com.evdalia.baselib.entity.request.chat;

import java.util.List;

/**
 * 添加群成员
 */

public class AddGroupRequestBean {

    private String igroupid;

    /**
     * 邀请人用户mappingId
     */
    private String imappingid;

    /**
     * The list is stored and returned by reference, so later changes by the caller show through
     * here. Nothing here keeps its length or order in step with inviteduserids.
     */
    private List<String> invitedmappingids;

    /**
     * 被邀请的群成员的用户id
     */
    private List<String> inviteduserids;

    private String iuserid;

    public String getIgroupid() {
        return igroupid;
    }

    public void setIgroupid(String igroupid) {
        this.igroupid = igroupid;
    }

    public String getImappingid() {
        return imappingid;
    }

    public void setImappingid(String imappingid) {
        this.imappingid = imappingid;
    }

    public List<String> getInvitedmappingids() {
        return invitedmappingids;
    }

    public void setInvitedmappingids(List<String> invitedmappingids) {
        this.invitedmappingids = invitedmappingids;
    }

    public List<String> getInviteduserids() {
        return inviteduserids;
    }

    public void setInviteduserids(List<String> inviteduserids) {
        this.inviteduserids = inviteduserids;
    }

    public String getIuserid() {
        return iuserid;
    }

    public void setIuserid(String iuserid) {
        this.iuserid = iuserid;
    }
}
