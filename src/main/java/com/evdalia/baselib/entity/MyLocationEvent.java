/*
 * Carries a MyLocationBean together with an event name. Neither constructor sets eventName, so
 * getEventName returns null until setEventName is called.
 */
package com.evdalia.baselib.entity;

public class MyLocationEvent {

	private MyLocationBean locationbean;
	private String eventName;
	
	public MyLocationEvent(){}
	
	public MyLocationEvent(MyLocationBean locationbean){
		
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
