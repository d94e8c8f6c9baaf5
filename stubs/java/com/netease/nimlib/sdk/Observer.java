// Stand-in for the NIM SDK's Observer: receives one event type from an SDK observe service.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
