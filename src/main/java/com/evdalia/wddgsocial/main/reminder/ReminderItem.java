package com.evdalia.wddgsocial.main.reminder;

/**
 * The unread count of one reminder (see ReminderManager for the ids).
 */
public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    void setUnread(int unread) {
        this.unread = unread;
    }
}
