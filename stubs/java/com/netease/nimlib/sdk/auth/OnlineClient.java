// Stand-in for the NIM SDK's OnlineClient: another client logged in on the same account.
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
    int getClientType();

    String getCustomTag();
}
