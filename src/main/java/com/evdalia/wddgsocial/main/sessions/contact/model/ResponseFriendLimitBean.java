/*
 * Carries one boolean flag, false until set, and reads it back through isLimit.
 */
package com.evdalia.wddgsocial.main.sessions.contact.model;

public class ResponseFriendLimitBean {

    private boolean IsLimit;

    public boolean isLimit() {
        return IsLimit;
    }

    public void setLimit(boolean limit) {
        IsLimit = limit;
    }
}
