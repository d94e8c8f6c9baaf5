/*
 * Serializable pair of a user number and a nickname with only getters and setters; iuserno starts
 * at 0 and vusernickname at null.
 */
package com.evdalia.baselib.entity.response.user;

import java.io.Serializable;

public class VinNo implements Serializable {

    private long iuserno;
    private String vusernickname;

    public String getVusernickname() {
        return vusernickname;
    }

    public void setVusernickname(String vusernickname) {
        this.vusernickname = vusernickname;
    }

    public long getIuserno() {
        return iuserno;
    }

    public void setIuserno(long iuserno) {
        this.iuserno = iuserno;
    }
}
