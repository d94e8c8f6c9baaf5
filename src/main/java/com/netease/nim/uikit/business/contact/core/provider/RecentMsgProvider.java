/*
 * Builds the contact items for recent conversations, optionally narrowed by a text query. provide
 * gets its source list from query. When the query is null, query returns every recent contact read
 * synchronously from the SDK's MsgService. Otherwise it keeps only P2P and Team sessions that
 * ContactSearch matches. provide then drops the contact id "10000", keeps P2P entries only when
 * they have a mapped user id and are friends, and wraps each remaining entry in a ContactItem
 * built with the constant 5.
 */
package com.netease.nim.uikit.business.contact.core.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.evdalia.baselib.utils.UserConvertCenter;

import java.util.ArrayList;
import java.util.List;

final class RecentMsgProvider {


    public static List<AbsContactItem> provide(TextQuery query) {
        // This is either the full recent list or only the P2P and team entries that match the
        // query.
        List<RecentContact> sources = query(query);

        List<AbsContactItem> items = new ArrayList<>(sources.size());
        for (RecentContact recent : sources) {
            // The id "10000" is skipped for every session type, before the P2P friend check.
            if ("10000".equals(recent.getContactId())) {
                continue;
            }
            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                // P2P contacts are kept only when they map to a user id and are friends
                if (
                        !TextUtils.isEmpty(UserConvertCenter.getInstance().getUserIdSynByNimID(recent.getContactId()))
                                &&
                                UserConvertCenter.getInstance().getIsFriendByNimId(recent.getContactId())
                        ) {
                    items.add(new ContactItem(ContactHelper.makeContactFromRecentContact(recent), 5));
                }
            } else {
                items.add(new ContactItem(ContactHelper.makeContactFromRecentContact(recent), 5));
            }
        }

        LogUtil.i("CONTACT", "contact provide data size =" + items.size());
        return items;
    }

    private static final List<RecentContact> query(TextQuery query) {
        // This is a blocking SDK call, so it runs on the caller's thread and returns the list as
        // the service holds it.
        List<RecentContact> recentContactList = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        // The list is only narrowed when a query is given; a null query returns the service list
        // unchanged.
        if (query != null) {
            List<RecentContact> queryContactList = new ArrayList<>();
            for (RecentContact recent : recentContactList) {
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    if (ContactSearch.hitRecentUsers(recent, query)) {
                        queryContactList.add(recent);
                    }
                } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                    if (ContactSearch.hitRecentTeams(recent, query)) {
                        queryContactList.add(recent);
                    }
                }
            }

            return queryContactList;
        }

        return recentContactList;
    }

}
