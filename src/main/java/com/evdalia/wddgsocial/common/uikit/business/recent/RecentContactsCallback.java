package com.evdalia.wddgsocial.common.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What the recent sessions list asks of its host.
 */
public interface RecentContactsCallback {

    void onRecentContactsLoaded();

    /**
     * The unread total of all sessions, after every change.
     */
    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /**
     * The line shown for a last message of a custom kind; null for the list's own.
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    String getDigestOfTipMsg(RecentContact recent);
}
