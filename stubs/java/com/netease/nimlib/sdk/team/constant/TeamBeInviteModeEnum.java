// Stand-in for the NIM SDK's TeamBeInviteModeEnum: whether an invited account must agree before it joins.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
    NeedAuth, NoAuth;

    /** The position in the team settings menus. */
    public int getValue() {
        return ordinal();
    }
}
