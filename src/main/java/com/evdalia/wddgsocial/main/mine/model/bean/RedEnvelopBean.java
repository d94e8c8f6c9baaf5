/*
 * Public fields; Amount is a boxed Double that may be null.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

public class RedEnvelopBean {
    public Double Amount;
    public String FromUser;
    public String Time;
}
