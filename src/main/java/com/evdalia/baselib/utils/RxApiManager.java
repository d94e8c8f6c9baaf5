package com.evdalia.baselib.utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Keeps running requests by a tag so that a screen can cancel them when it closes.
 */
public class RxApiManager {
    private static final RxApiManager INSTANCE = new RxApiManager();
    private final Map<Object, Subscription> subscriptions = new HashMap<>();

    public static RxApiManager get() {
        return INSTANCE;
    }

    /** Adding under a tag in use cancels the request that held it. */
    public synchronized void add(Object tag, Subscription subscription) {
        cancel(tag);
        subscriptions.put(tag, subscription);
    }

    public synchronized void cancel(Object tag) {
        Subscription s = subscriptions.remove(tag);
        if (s != null && !s.isUnsubscribed()) s.unsubscribe();
    }
}
