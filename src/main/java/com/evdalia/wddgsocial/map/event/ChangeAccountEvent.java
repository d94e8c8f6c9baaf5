/*
 * Event with two public, mutable fields, a mobile string and a nickname, both filled by the
 * constructor.
 */
package com.evdalia.wddgsocial.map.event;

public class ChangeAccountEvent {

    public String Mobile;
    public String Nickname;

    public ChangeAccountEvent(String mobile, String Nickname) {
        this.Mobile = mobile;
        this.Nickname = Nickname;
    }
}
