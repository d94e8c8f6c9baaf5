package com.evdalia.wddgsocial.main.sessions.session.model;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.sessions.session.fragment.tab.AckMsgTabFragment;

/**
 * The pages of a group message's read receipt: the members who have not read it, and those who have.
 */
public enum AckMsgTab {
    UNREAD(0, AckMsgReminderId.UNREAD, R.string.ack_msg_unread),
    READ(1, AckMsgReminderId.READ, R.string.ack_msg_read);

    public final int tabIndex;
    public final int reminderId;
    public final Class<? extends AckMsgTabFragment> clazz = AckMsgTabFragment.class;
    public final int resId;

    AckMsgTab(int tabIndex, int reminderId, int resId) {
        this.tabIndex = tabIndex;
        this.reminderId = reminderId;
        this.resId = resId;
    }

    public static AckMsgTab fromTabIndex(int tabIndex) {
        for (AckMsgTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
