package com.evdalia.baselib.entity;

/** A change of the network: status is its type now (as WebUtil.getAPNType tells it), 0 for none. */
public class WebBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
