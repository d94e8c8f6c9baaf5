package com.evdalia.wddgsocial.main.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread counts shown as badges, told to the registered callbacks when one changes. Reminder 0
 * is the contacts badge (system messages), SESSION the conversations' unread messages.
 */
public class ReminderManager {

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    public static final int SESSION = 1;

    private static final ReminderManager instance = new ReminderManager();

    private final ReminderItem sessionItem = new ReminderItem(SESSION);
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        sessionItem.setUnread(unreadNum);
        for (UnreadNumChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onUnreadNumChanged(sessionItem);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }
}
