// Stand-in for NIM UIKit's TeamDataCache: team member lookups through the NIM SDK, keeping member lists once fetched.
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();
    private final Map<String, List<TeamMember>> members = new ConcurrentHashMap<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    /** Asks the SDK each time, so a member who left is seen at once. */
    public void fetchTeamMember(String tid, String account, final SimpleCallback<TeamMember> callback) {
        NIMClient.getService(TeamService.class).queryTeamMember(tid, account).setCallback(new RequestCallbackWrapper<TeamMember>() {
            @Override
            public void onResult(int code, TeamMember member, Throwable e) {
                callback.onResult(code == ResponseCode.RES_SUCCESS && member != null, member, code);
            }
        });
    }

    public void fetchTeamMemberList(final String tid, final SimpleCallback<List<TeamMember>> callback) {
        NIMClient.getService(TeamService.class).queryMemberList(tid).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> list, Throwable e) {
                boolean ok = code == ResponseCode.RES_SUCCESS && list != null;
                if (ok) members.put(tid, new ArrayList<>(list));
                callback.onResult(ok, list, code);
            }
        });
    }

    /**
     * This holds only what the last successful fetchTeamMemberList stored, and a team never
     * fetched gives an empty list; unlike the kit's cache, it is not updated by team member change
     * events.
     */
    public List<TeamMember> getTeamMemberList(String tid) {
        List<TeamMember> list = members.get(tid);
        return list == null ? new ArrayList<TeamMember>() : list;
    }

    public void clear() {
        members.clear();
    }
}
