// Stand-in for the NIM SDK's UserInfoFieldEnum: the fields of one's own user info that can be changed.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
