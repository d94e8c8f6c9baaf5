/*
 * Plain holder pairing an IM id with an alias identity given three ways: numeric user id, IM id
 * and display name.
 */
package com.evdalia.wddgsocial.main.sessions.contact.model;

public class SubUserInfoParam {
    /**
     * Nothing keeps the three alias fields consistent with each other. The id defaults to 0 and
     * the strings to null until set.
     */
    private long AliasUserId;
    private String AliasNeteaseId;
    private String AliasUserName;
    private String NeteaseId;

    public long getAliasUserId() {
        return AliasUserId;
    }

    public void setAliasUserId(long aliasUserId) {
        AliasUserId = aliasUserId;
    }

    public String getAliasNeteaseId() {
        return AliasNeteaseId;
    }

    public void setAliasNeteaseId(String aliasNeteaseId) {
        AliasNeteaseId = aliasNeteaseId;
    }

    public String getAliasUserName() {
        return AliasUserName;
    }

    public void setAliasUserName(String aliasUserName) {
        AliasUserName = aliasUserName;
    }

    public String getNeteaseId() {
        return NeteaseId;
    }

    public void setNeteaseId(String neteaseId) {
        NeteaseId = neteaseId;
    }
}
