// Stand-in for the NIM SDK's StatusCode: the login state reported by AuthServiceObserver.observeOnlineStatus.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN("not logged in"),
    NET_BROKEN("network broken"),
    CONNECTING("connecting"),
    LOGINING("logging in"),
    LOGINED("logged in"),
    PWD_ERROR("wrong account or token"),
    DATA_UPGRADE("local data needs upgrading");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** States after which the client does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR || this == DATA_UPGRADE;
    }
}
