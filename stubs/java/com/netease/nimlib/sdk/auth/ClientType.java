// Stand-in for the NIM SDK's ClientType: kinds of client an account can be logged in on.
package com.netease.nimlib.sdk.auth;

public interface ClientType {
    int Android = 1;
    int iOS = 2;
    int Windows = 4;
    int Web = 16;
    int REST = 32;
    int MAC = 64;
}
