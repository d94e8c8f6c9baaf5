package com.evdalia.wddgsocial.main.model.db;

import org.litepal.crud.LitePalSupport;

/** A phone contact kept for the invite list, with its state (see ItemBean), keyed by phone. */
public class UserContact extends LitePalSupport {
    private String name;
    private String phone;
    private int status;

    public UserContact() {
    }

    public UserContact(String name, String phone, int status) {
        this.name = name;
        this.phone = phone;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
