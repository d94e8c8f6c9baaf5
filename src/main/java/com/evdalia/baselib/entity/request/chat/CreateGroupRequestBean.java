/*
 * Mutable holder for creating a group chat. It carries numeric ids for the group and the creator,
 * the creator's mapping id, the invitees as both a list of numeric user ids and a list of
 * mapping-id strings, and the group's name and avatar path. Every getter and setter passes its
 * value through unchanged.
 */
package com.evdalia.baselib.entity.request.chat;

import java.util.List;

public class CreateGroupRequestBean {

    /**
     * 群聊Id
     */
    private long igroupid;

    /**
     * 建群人用户Id
     */
    private long iuserid;

    /**
     * 受邀请人用户Id列表
     */
    private List<Long> iuserids;

    /**
     * 建群人用户mappingId
     */
    private String iusermappingid;

    /**
     * 受邀请人mappingId列表
     */
    private List<String> iusermappingids;

    /**
     * 群头像路径
     */
    private String vgroupavatar;

    /**
     * 群名称
     */
    private String vgroupname;


    public long getIuserid() {
        return iuserid;
    }

    public void setIuserid(long iuserid) {
        this.iuserid = iuserid;
    }

    /**
     * Invitee user ids are boxed Long values, unlike the primitive creator id. The list passed in
     * is kept as the same instance, so the caller and this bean share it.
     */
    public List<Long> getIuserids() {
        return iuserids;
    }

    public void setIuserids(List<Long> iuserids) {
        this.iuserids = iuserids;
    }

    public String getIusermappingid() {
        return iusermappingid;
    }

    public void setIusermappingid(String iusermappingid) {
        this.iusermappingid = iusermappingid;
    }

    /**
     * Nothing here checks that this list lines up with iuserids by length or order. The two are
     * set and read independently.
     */
    public List<String> getIusermappingids() {
        return iusermappingids;
    }

    public void setIusermappingids(List<String> iusermappingids) {
        this.iusermappingids = iusermappingids;
    }

    public String getVgroupavatar() {
        return vgroupavatar;
    }

    public void setVgroupavatar(String vgroupavatar) {
        this.vgroupavatar = vgroupavatar;
    }

    public String getVgroupname() {
        return vgroupname;
    }

    public void setVgroupname(String vgroupname) {
        this.vgroupname = vgroupname;
    }

    /**
     * The group id is a primitive long, so a request built without calling this setter carries 0
     * as its group id.
     */
    public long getIgroupid() {
        return igroupid;
    }

    public void setIgroupid(long igroupid) {
        this.igroupid = igroupid;
    }
}
