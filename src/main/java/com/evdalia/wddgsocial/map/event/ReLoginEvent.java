/*
 * Event carrying a single public success flag set by its constructor.
 */
package com.evdalia.wddgsocial.map.event;

public class ReLoginEvent {

    public boolean success;

    public ReLoginEvent(boolean success) {
        this.success = success;
    }
}
