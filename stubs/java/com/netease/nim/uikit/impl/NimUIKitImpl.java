// Stand-in for NIM UIKit's NimUIKitImpl: online-state support, which stays off (no presence service is subscribed).
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;

public final class NimUIKitImpl {
    public interface OnlineStateContentProvider {
        String getDetailDisplay(String account);
    }

    public static class OnlineStateChangeObservable extends UIKitObservable<OnlineStateChangeObserver> {
        public void registerOnlineStateChangeListeners(OnlineStateChangeObserver o, boolean register) {
            registerObserver(o, register);
        }
    }

    private static final OnlineStateChangeObservable onlineStateObservable = new OnlineStateChangeObservable();

    /** No online-state content provider is set on this kit, so callers skip online state. */
    public static boolean enableOnlineState() {
        return false;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateObservable;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return account -> "";
    }
}
