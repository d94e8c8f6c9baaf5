// Stand-in for the NIM SDK's LoginInfo: the IM account and token to log in with.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account, token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    /** The app key and custom client type are not checked in-process. */
    public LoginInfo(String account, String token, String appKey, int customClientType) {
        this(account, token);
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
