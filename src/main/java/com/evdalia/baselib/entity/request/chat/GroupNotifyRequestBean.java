/*
 * Mutable holder for updating a group's details. It carries the acting user's id and the group's
 * id, both as Strings, plus the group name, notice and introduction signature. Each field has a
 * plain getter and setter with no checks, so any of them stays null unless set.
 */
package com.evdalia.baselib.entity.request.chat;

public class GroupNotifyRequestBean {

    /**
     * 用户Id
     */
    private String iuserid;

    /**
     * 群聊Id
     */
    private String igroupid;

    /**
     * 群组名称
     */
    private String vgroupname;

    /**
     * 群公告
     */
    private String vgroupnotice;

    /**
     * 群的介绍签名
     */
    private String vgroupsignature;

    /**
     * This group id is held as a String and returned exactly as set, unlike the numeric group id
     * in the create-group request.
     */
    public String getIgroupid() {
        return igroupid;
    }

    public void setIgroupid(String igroupid) {
        this.igroupid = igroupid;
    }

    public String getIuserid() {
        return iuserid;
    }

    public void setIuserid(String iuserid) {
        this.iuserid = iuserid;
    }

    public String getVgroupname() {
        return vgroupname;
    }

    public void setVgroupname(String vgroupname) {
        this.vgroupname = vgroupname;
    }

    public String getVgroupnotice() {
        return vgroupnotice;
    }

    public void setVgroupnotice(String vgroupnotice) {
        this.vgroupnotice = vgroupnotice;
    }

    public String getVgroupsignature() {
        return vgroupsignature;
    }

    public void setVgroupsignature(String vgroupsignature) {
        this.vgroupsignature = vgroupsignature;
    }
}
