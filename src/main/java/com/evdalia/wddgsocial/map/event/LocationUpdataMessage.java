/*
 * Event with no state, because the int passed to the constructor is not stored.
 */
package com.evdalia.wddgsocial.map.event;

public class LocationUpdataMessage {

    public LocationUpdataMessage(int type) {
    }
}
