// Stand-in for NIM UIKit's ContactSearch: whether a contact or recent session matches a text query.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

final class ContactSearch {
    static boolean hitContact(IContact contact, TextQuery query) {
        return query == null || query.hits(contact.getDisplayName(), contact.getContactId());
    }

    static boolean hitRecentUsers(RecentContact recent, TextQuery query) {
        return query.hits(UserInfoHelper.getUserDisplayName(recent.getContactId()), recent.getContactId());
    }

    static boolean hitRecentTeams(RecentContact recent, TextQuery query) {
        return query.hits(UserInfoHelper.getUserTitleName(recent.getContactId(), SessionTypeEnum.Team));
    }
}
