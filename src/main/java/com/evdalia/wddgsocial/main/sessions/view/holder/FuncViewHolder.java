package com.evdalia.wddgsocial.main.sessions.view.holder;

/**
 * The contacts list's function rows. In this version the contacts screen's rows are ContactsItem's, which keep their
 * own unread callbacks, so no function row registers one.
 */
public class FuncViewHolder {

    /**
     * Called when a tab goes away to drop the rows' unread callbacks; there are none to drop.
     */
    public static void unRegisterUnreadNumChangedCallback() {
    }
}
