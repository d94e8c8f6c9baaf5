package com.evdalia.wddgsocial.demo.team;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** 建群 (older version): an advanced team of the signed-in account and the picked ones in the IM service. */
public class TeamCreateHelper {

    /** The team takes the name and the avatar icon; invitees join without being asked. */
    public static void createAdvancedNewTeam(String name, Context context, List<String> members, String icon,
                                             RequestCallback<CreateTeamResult> callback, String avatar) {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        fields.put(TeamFieldEnum.Icon, icon);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
        NIMClient.getService(TeamService.class).createTeam(fields, members).setCallback(callback);
    }
}
