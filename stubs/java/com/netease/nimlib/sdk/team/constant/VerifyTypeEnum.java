// Stand-in for the NIM SDK's VerifyTypeEnum: who may join a team - anyone (Free), after the owner agrees (Apply), or only by invitation (Private).
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum {
    Free, Apply, Private;

    /** The position in the team settings menus. */
    public int getValue() {
        return ordinal();
    }
}
