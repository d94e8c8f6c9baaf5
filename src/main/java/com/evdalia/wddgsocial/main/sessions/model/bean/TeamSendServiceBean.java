/*
 * Holds three public string fields, Tid, OwnerAccId and IconUrl, with no behaviour.
 */
package com.evdalia.wddgsocial.main.sessions.model.bean;

public class TeamSendServiceBean {

    public String Tid;
    public String OwnerAccId;
    public String IconUrl;
}
