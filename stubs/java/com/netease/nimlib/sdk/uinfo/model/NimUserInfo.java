// Stand-in for the NIM SDK's NimUserInfo: the user info the IM service keeps for an account.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
