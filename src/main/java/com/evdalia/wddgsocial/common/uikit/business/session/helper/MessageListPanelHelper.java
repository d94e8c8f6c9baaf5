/*
 * Sends a history-clear event from one screen to the registered observers through one shared
 * instance. Observers add or remove themselves with registerObserver, and notifyClearMessages
 * calls each of them in the order they registered.
 */
package com.evdalia.wddgsocial.common.uikit.business.session.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open chat lists about changes made elsewhere, e.g. a session's history cleared from its settings.
 */
public class MessageListPanelHelper {

    public interface LocalMessageObserver {
        void onClearMessages(String account);
    }

    private static final MessageListPanelHelper instance = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        // Removing first means registering twice adds no duplicate, and register false only
        // removes.
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void notifyClearMessages(String account) {
        // The loop runs over a copy, so an observer can unregister itself from inside
        // onClearMessages.
        for (LocalMessageObserver observer : new ArrayList<>(observers)) {
            observer.onClearMessages(account);
        }
    }
}
