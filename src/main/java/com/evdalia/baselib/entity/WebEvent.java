/*
 * Wraps a WebBean with an event name. The bean has no setter, so an instance built with the
 * no-argument constructor keeps returning null from getWebBean.
 */
package com.evdalia.baselib.entity;

public class WebEvent {

	private WebBean webBean;
	private String eventName;
	
	public WebEvent(){
		
	}
	
	public WebEvent(WebBean bean){
		
		this.webBean = bean;
	}
	
	
	public WebBean getWebBean() {
		return webBean;
	}
	
	
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	
}
