// Stand-in for the NIM SDK's OnlineClient: another client logged in on the same account.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public interface OnlineClient extends Serializable {
    int getClientType();

    String getCustomTag();
}
