/*
 * Mutable holder that carries one LocationEntity as an event payload; data stays null when the
 * no-argument constructor is used.
 */
package com.evdalia.baselib.entity.wrapper;

import com.evdalia.baselib.entity.LocationEntity;

public class LocationEvent {

    private LocationEntity data;

    public LocationEvent() {
    }

    public LocationEvent(LocationEntity what) {
        this.data = what;
    }

    public LocationEntity getData() {
        return data;
    }

    public void setData(LocationEntity data) {
        this.data = data;
    }
}
