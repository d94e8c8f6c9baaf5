/*
 * Holds one long NServTimeStamp, which reads 0 until set.
 */
package com.evdalia.wddgsocial.startup.model.bean;

public class ServerTimeStampBean {

    private long NServTimeStamp;

    public long getNServTimeStamp() {
        return NServTimeStamp;
    }

    public void setNServTimeStamp(long NServTimeStamp) {
        this.NServTimeStamp = NServTimeStamp;
    }
}
