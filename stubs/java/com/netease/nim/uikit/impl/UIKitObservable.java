// Stand-in for the NIM UIKit's observable registries: keeps observers and hands out a copy to notify.
package com.netease.nim.uikit.impl;

import java.util.ArrayList;
import java.util.List;

public class UIKitObservable<T> {
    private final List<T> observers = new ArrayList<>();

    public synchronized void registerObserver(T observer, boolean register) {
        observers.remove(observer);
        if (register) observers.add(observer);
    }

    public synchronized List<T> observers() {
        return new ArrayList<>(observers);
    }
}
