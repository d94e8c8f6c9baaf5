package com.evdalia.wddgsocial.main.model;

/** One phone number's state: 1 can be invited, 2 already a user, 3 invited. */
public class ItemBean {
    public String Mobile;
    public int Status;
}
