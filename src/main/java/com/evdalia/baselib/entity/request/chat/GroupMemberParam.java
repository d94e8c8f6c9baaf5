/*
 * Mutable holder that names one group membership by three String ids: the group id, the group-user
 * relation id and the user id. Each value passes straight through its getter and setter, and unset
 * fields read as null.
 */
package com.evdalia.baselib.entity.request.chat;

public class GroupMemberParam {

    /**
     * 群ID
     */
    private String igroupid;

    /**
     * 群用户关系ID
     */
    private String imappingid;

    /**
     * 用户ID
     */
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

    public String getIuserid() {
        return iuserid;
    }

    public void setIuserid(String iuserid) {
        this.iuserid = iuserid;
    }
}
