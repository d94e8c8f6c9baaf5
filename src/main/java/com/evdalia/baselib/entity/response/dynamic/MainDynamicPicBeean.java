/*
 * Serializable record of one picture entry: a content id, a sort index, its own ID and a URL
 * String, with plain accessors.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;

public class MainDynamicPicBeean implements Serializable {
    private long iContentID;
    /**
     * Nothing here sorts by this value. It defaults to 0, so entries never given an index all
     * share position 0.
     */
    private int iSortIndex;
    private long ID;
    /**
     * Holds a String, read and written through getiContentUrl and setiContentUrl.
     */
    private String iContentUrl;

    public MainDynamicPicBeean() {
    }

    public long getiContentID() {
        return iContentID;
    }

    public void setiContentID(long iContentID) {
        this.iContentID = iContentID;
    }

    public int getiSortIndex() {
        return iSortIndex;
    }

    public void setiSortIndex(int iSortIndex) {
        this.iSortIndex = iSortIndex;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getiContentUrl() {
        return iContentUrl;
    }

    public void setiContentUrl(String iContentUrl) {
        this.iContentUrl = iContentUrl;
    }
}
