// Stand-in for NIM UIKit's ContactDataProvider: contact items from the NIM SDK by type (1 friends, 2 teams, 5 recent sessions).
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class ContactDataProvider implements IContactDataProvider {
    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public List<AbsContactItem> provide(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == 1) {
                for (String account : NIMClient.getService(FriendService.class).getFriendAccounts())
                    add(items, ContactHelper.makeContactFromUserInfo(account), 1, query);
            } else if (type == 2) {
                for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock())
                    add(items, ContactHelper.makeContactFromTeam(team), 2, query);
            } else if (type == 5) {
                items.addAll(RecentMsgProvider.provide(query));
            }
        }
        return items;
    }

    static void add(List<AbsContactItem> items, IContact contact, int type, TextQuery query) {
        if (ContactSearch.hitContact(contact, query)) items.add(new ContactItem(contact, type));
    }
}
