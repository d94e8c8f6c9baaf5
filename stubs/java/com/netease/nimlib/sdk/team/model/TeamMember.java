// Stand-in for the NIM SDK's TeamMember: one account's membership of a team.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
    String getTid();

    String getAccount();

    boolean isInTeam();

    boolean isMute();
}
