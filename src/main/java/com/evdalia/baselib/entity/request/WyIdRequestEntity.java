/*
 * Holds a single String vWYUserID. It does not extend BaseRequestEntity, so RequestEntity cannot
 * wrap it.
 */
package com.evdalia.baselib.entity.request;

public class WyIdRequestEntity {

	private String vWYUserID;
	
	public WyIdRequestEntity(String vWYUserID){
		
		this.vWYUserID = vWYUserID;
	}

	public String getvWYUserID() {
		return vWYUserID;
	}

	public void setvWYUserID(String vWYUserID) {
		this.vWYUserID = vWYUserID;
	}
	
	
	
}
