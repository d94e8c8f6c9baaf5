/*
 * Registers SDK observers for team updates and removals when it is constructed, and forwards each
 * event to every observer in its list. The copy-on-write list lets observers register or
 * unregister while an event is being delivered.
 */
package com.evdalia.wddgsocial.common.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamServiceObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the IM service's team updates and removals to the registered TeamDataChangedObservers
 * (NimUIKit.getTeamChangedObservable()).
 */
public class TeamChangedObservable {

    private final List<TeamDataChangedObserver> observers = new CopyOnWriteArrayList<>();

    public TeamChangedObservable() {
        TeamServiceObserver service = NIMClient.getService(TeamServiceObserver.class);
        service.observeTeamUpdate(teams -> {
            for (TeamDataChangedObserver o : observers) {
                o.onUpdateTeams(teams);
            }
        }, true);
        service.observeTeamRemove(team -> {
            for (TeamDataChangedObserver o : observers) {
                o.onRemoveTeam(team);
            }
        }, true);
    }

    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        // Removing first keeps an observer from being listed twice when it registers again, and
        // makes register false a plain removal.
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }
}
