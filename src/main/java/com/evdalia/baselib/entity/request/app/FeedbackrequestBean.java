/*
 * Mutable holder for a feedback request that carries a numeric user id, a nickname and a message,
 * each read and written through a plain getter and setter.
 */
package com.evdalia.baselib.entity.request.app;

public class FeedbackrequestBean {

    /**
     * Because this is a primitive long, the id reads as 0 until it is set, while the two strings
     * stay null.
     */
    private long iuserid;
    private String vusernickname;
    private String vuserreturnmessage;

    public long getIuserid() {
        return iuserid;
    }

    public void setIuserid(long iuserid) {
        this.iuserid = iuserid;
    }

    public String getVusernickname() {
        return vusernickname;
    }

    public void setVusernickname(String vusernickname) {
        this.vusernickname = vusernickname;
    }

    public String getVuserreturnmessage() {
        return vuserreturnmessage;
    }

    public void setVuserreturnmessage(String vuserreturnmessage) {
        this.vuserreturnmessage = vuserreturnmessage;
    }
}
