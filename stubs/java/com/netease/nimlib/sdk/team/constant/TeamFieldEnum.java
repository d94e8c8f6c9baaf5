// Stand-in for the NIM SDK's TeamFieldEnum: the team fields createTeam and updateTeam set.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, Icon, Extension, VerifyType, InviteMode, TeamUpdateMode, BeInviteMode
}
