// Stand-in for NIM UIKit's TeamMemberDataProvider: loads a team's members from the NIM SDK, then provides them as items (type 3).
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberDataProvider {
    public interface LoadTeamMemberCallback {
        void onResult(boolean success);
    }

    /** The SDK answers later on the main looper, so the callback never runs inside the caller's current load. */
    public static void loadTeamMemberDataAsync(String teamId, final LoadTeamMemberCallback callback) {
        TeamDataCache.getInstance().fetchTeamMemberList(teamId, (success, members, code) -> callback.onResult(success));
    }

    public static List<AbsContactItem> provide(TextQuery query, String teamId) {
        List<AbsContactItem> items = new ArrayList<>();
        for (TeamMember m : TeamDataCache.getInstance().getTeamMemberList(teamId))
            if (m.isInTeam()) ContactDataProvider.add(items, ContactHelper.makeContactFromUserInfo(m.getAccount()), 3, query);
        return items;
    }
}
