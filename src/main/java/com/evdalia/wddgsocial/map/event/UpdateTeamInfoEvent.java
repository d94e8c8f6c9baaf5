/*
 * Event carrying a team ID and a type string, both set only by the constructor and exposed
 * read-only.
 */
package com.evdalia.wddgsocial.map.event;

public class UpdateTeamInfoEvent {

    private String teamId;
    private String type;
    public String getType() {
        return type;
    }

    public String getTeamId() {
        return teamId;
    }

    public UpdateTeamInfoEvent(String teamId, String type) {
        this.teamId=teamId;
        this.type=type;
    }
}
