package com.evdalia.baselib.network;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Keeps the subscriptions of one presenter together. */
public class RxManager {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Unsubscribes and removes all subscriptions; the manager stays usable afterwards. */
    public void clear() {
        subscriptions.clear();
    }
}
