package com.evdalia.baselib.entity;

/** An EventBus event carrying one code, e.g. 3 when the signed-in user is stored, 6 on signing out. */
public class MessageEvent {
    private final int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
