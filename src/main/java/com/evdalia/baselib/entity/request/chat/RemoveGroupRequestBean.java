/*
 * Mutable holder for removing members from a group: one String group id plus two lists of Strings
 * for the removed members' mapping ids and user ids. Although imappingid and iuserid have singular
 * names, both are lists, stored and returned by reference.
 */
package com.evdalia.baselib.entity.request.chat;

import java.util.List;

public class RemoveGroupRequestBean {

    /**
     * 群聊Id
     */
    private String igroupid;

    /**
     * 被踢出群聊人用户mappingId数组
     */
    private List<String> imappingid;

    /**
     * 被踢出群聊人用户Id数组
     */
    private List<String> iuserid;

    public String getIgroupid() {
        return igroupid;
    }

    public void setIgroupid(String igroupid) {
        this.igroupid = igroupid;
    }

    public List<String> getImappingid() {
        return imappingid;
    }

    public void setImappingid(List<String> imappingid) {
        this.imappingid = imappingid;
    }

    public List<String> getIuserid() {
        return iuserid;
    }

    public void setIuserid(List<String> iuserid) {
        this.iuserid = iuserid;
    }
}
