/*
 * Receives what TeamChangedObservable forwards: onUpdateTeams gets the list of teams whose data
 * changed, and onRemoveTeam gets one removed team.
 */
package com.evdalia.wddgsocial.common.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * 群资料变动观察者, registered through NimUIKit.getTeamChangedObservable().
 */
public interface TeamDataChangedObserver {

    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
