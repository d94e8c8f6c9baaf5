/*
 * Thin wrappers over the SDK's TeamService. Three methods use blocking queries and return at once,
 * while fetchTeamById is asynchronous and reports through a SimpleCallback.
 */
package com.evdalia.wddgsocial.common.uikit.api.model.team;

import com.evdalia.wddgsocial.common.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * 群资料提供者 (NimUIKit.getTeamProvider()): teams and members from the IM service. getTeamById knows only the
 * current account's teams; fetchTeamById asks the service about any team.
 */
public class TeamProvider {

    public Team getTeamById(String teamId) {
        // Synchronous lookup that returns immediately, so it suits UI code that cannot wait for a
        // callback.
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // success is true only for RES_SUCCESS; the raw code is passed along so callers
                // can tell failures apart.
                callback.onResult(code == ResponseCode.RES_SUCCESS, team, code);
            }
        });
    }

    public TeamMember getTeamMember(String teamId, String account) {
        // Blocking query for one member of the team.
        return NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
    }

    public List<TeamMember> getTeamMemberList(String teamId) {
        // Blocking query for the whole member list of the team.
        return NIMClient.getService(TeamService.class).queryMemberListBlock(teamId);
    }
}
