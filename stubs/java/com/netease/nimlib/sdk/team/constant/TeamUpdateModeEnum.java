// Stand-in for the NIM SDK's TeamUpdateModeEnum: who may change the team's info.
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
    Manager, All;

    /** The position in the team settings menus. */
    public int getValue() {
        return ordinal();
    }
}
