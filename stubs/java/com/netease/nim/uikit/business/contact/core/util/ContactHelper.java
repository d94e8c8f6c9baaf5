// Stand-in for NIM UIKit's ContactHelper: builds IContact values from recent contacts, accounts and teams.
package com.netease.nim.uikit.business.contact.core.util;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

public final class ContactHelper {
    private static class Contact implements IContact {
        private final String id, name;

        Contact(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getContactId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return name;
        }
    }

    public static IContact makeContactFromRecentContact(RecentContact recent) {
        return new Contact(recent.getContactId(), UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
    }

    public static IContact makeContactFromUserInfo(String account) {
        return new Contact(account, UserInfoHelper.getUserDisplayName(account));
    }

    public static IContact makeContactFromTeam(Team team) {
        return new Contact(team.getId(), team.getName());
    }
}
