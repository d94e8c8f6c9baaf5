/*
 * Event carrying a single public success flag set by its constructor.
 */
package com.evdalia.wddgsocial.map.event;

public class InstallEvent {

    public boolean success;

    public InstallEvent(boolean success) {
        this.success = success;
    }
}
