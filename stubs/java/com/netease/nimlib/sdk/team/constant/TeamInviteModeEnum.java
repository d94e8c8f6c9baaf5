// Stand-in for the NIM SDK's TeamInviteModeEnum: who may invite new members.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
    Manager, All;

    /** The position in the team settings menus. */
    public int getValue() {
        return ordinal();
    }
}
