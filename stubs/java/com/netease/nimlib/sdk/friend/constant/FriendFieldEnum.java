// Stand-in for the NIM SDK's FriendFieldEnum: friend fields the owner can change.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
