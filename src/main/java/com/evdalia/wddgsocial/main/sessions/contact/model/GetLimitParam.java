/*
 * Mutable holder for a request that pairs a sender, given by id and type, with a recipient, given
 * by numeric id and IM id, plus a type code; it has only getters and setters and no logic.
 */
package com.evdalia.wddgsocial.main.sessions.contact.model;

public class GetLimitParam {
    private long FromUserId;
    private int FromUserType;
    private long ToUserId;
    private String ToNeteaseId;
    private int Type;

    public long getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(long fromUserId) {
        FromUserId = fromUserId;
    }

    public int getFromUserType() {
        return FromUserType;
    }

    public void setFromUserType(int fromUserType) {
        FromUserType = fromUserType;
    }

    public long getToUserId() {
        return ToUserId;
    }

    public void setToUserId(long toUserId) {
        ToUserId = toUserId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * This getter and the setter below read and write the ToNeteaseId field, so the recipient's IM
     * id is reached under this shorter name.
     */
    public String getNeteaseId() {
        return ToNeteaseId;
    }

    public void setNeteaseId(String neteaseId) {
        ToNeteaseId = neteaseId;
    }
}
