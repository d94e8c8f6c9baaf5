// Stand-in for the NIM SDK's SessionTypeEnum: one-to-one, team and super-team sessions.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P(0), Team(1), SUPER_TEAM(5);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Unknown values read as P2P. */
    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum t : values()) if (t.value == value) return t;
        return P2P;
    }
}
