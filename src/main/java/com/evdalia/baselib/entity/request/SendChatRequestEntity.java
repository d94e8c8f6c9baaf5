/*
 * Holds the sender id, receiver id and chat text, all as Strings. It has only the default
 * constructor, so each value stays null until its setter runs, and it does not extend
 * BaseRequestEntity.
 */
package com.evdalia.baselib.entity.request;

public class SendChatRequestEntity {

	private String iSendUID;
	private String iAcceptUID;
	private String vChatContent;

	public String getiSendUID() {
		return iSendUID;
	}

	public void setiSendUID(String iSendUID) {
		this.iSendUID = iSendUID;
	}

	public String getiAcceptUID() {
		return iAcceptUID;
	}

	public void setiAcceptUID(String iAcceptUID) {
		this.iAcceptUID = iAcceptUID;
	}

	public String getvChatContent() {
		return vChatContent;
	}

	public void setvChatContent(String vChatContent) {
		this.vChatContent = vChatContent;
	}

	
}
