/*
 * Holds a friend's account id, remark name and avatar path, and exposes them through the NIM SDK
 * UserInfo interface, so SDK code calling getAccount, getName and getAvatar gets the same values
 * the v-prefixed setters stored.
 */
package com.evdalia.wddgsocial.entity.response;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class FriendInfoEntity implements UserInfo {

    private String vWYUserID;

    private String vRemarkName;

    private String vAvataPath;

    public String getvWYUserID() {
        return vWYUserID;
    }

    public void setvWYUserID(String vWYUserID) {
        this.vWYUserID = vWYUserID;
    }

    public String getvRemarkName() {
        return vRemarkName;
    }

    public void setvRemarkName(String vRemarkName) {
        this.vRemarkName = vRemarkName;
    }

    public String getvAvataPath() {
        return vAvataPath;
    }

    public void setvAvataPath(String vAvataPath) {
        this.vAvataPath = vAvataPath;
    }


    /**
     * The interface getters return the fields as they are with no fallback, so an unset field,
     * such as a missing remark name, comes back as null.
     */
    @Override
    public String getAccount() {
        return vWYUserID;
    }

    @Override
    public String getName() {
        return vRemarkName;
    }

    @Override
    public String getAvatar() {
        return vAvataPath;
    }
}
