/*
 * Serializable record of two longs and two Strings, read and written only through plain getters
 * and setters. The no-arg constructor leaves the longs at 0 and the Strings null.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;

public class DetailUserInfoBean implements Serializable {
    private long iUserID;
    private String vUserAvatar;
    /**
     * Independent of iUserID: setting one never changes the other.
     */
    private long ID;
    private String vUserNickName;

    public DetailUserInfoBean() {
    }

    public long getiUserID() {
        return iUserID;
    }

    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }

    public String getvUserAvatar() {
        return vUserAvatar;
    }

    public void setvUserAvatar(String vUserAvatar) {
        this.vUserAvatar = vUserAvatar;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getvUserNickName() {
        return vUserNickName;
    }

    public void setvUserNickName(String vUserNickName) {
        this.vUserNickName = vUserNickName;
    }

}
