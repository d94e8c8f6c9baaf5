/*
 * Holds two nullable Long identifiers, id and iuserid, each with a plain getter and setter and no
 * checks.
 */
package com.evdalia.baselib.entity.response.dynamic;

public class UsUserinfoKey {
    private Long id;

    private Long iuserid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIuserid() {
        return iuserid;
    }

    public void setIuserid(Long iuserid) {
        this.iuserid = iuserid;
    }
}
