/*
 * Event carrying one user ID string, set once in the constructor and only read afterwards.
 */
package com.evdalia.wddgsocial.map.event;

public class AddFriendEvent {
    private String UserID;

    public AddFriendEvent(String UserID){
        super();
        this.UserID=UserID;
    }

    public String getUserID() {
        return UserID;
    }
}
