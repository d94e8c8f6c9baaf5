/*
 * Event wrapping a MyLocationBean, as posted by LocationHelper.setmLocation, plus an optional
 * event name string. Both have setters. The no-argument constructor leaves both null, and the
 * one-argument constructor leaves the name null.
 */
package com.evdalia.wddgsocial.map.event;

import com.evdalia.wddgsocial.map.model.MyLocationBean;

public class MyLocationEvent {

    private MyLocationBean locationbean;
    private String eventName;
    public MyLocationEvent() {
    }

    public MyLocationEvent(MyLocationBean locationbean) {
        this.locationbean = locationbean;
    }

    public MyLocationBean getLocationbean() {
        return locationbean;
    }

    public void setLocationbean(MyLocationBean locationbean) {
        this.locationbean = locationbean;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
