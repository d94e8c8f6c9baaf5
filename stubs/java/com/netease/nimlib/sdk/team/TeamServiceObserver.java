// Stand-in for the NIM SDK's TeamServiceObserver: listeners for team and member changes made in-process.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        Store.TEAM.register(observer, register);
    }

    /** A team the current account was in has been dismissed. */
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        Store.TEAM_GONE.register(observer, register);
    }

    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        Store.MEMBER.register(observer, register);
    }

    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        Store.MEMBER_GONE.register(observer, register);
    }
}
