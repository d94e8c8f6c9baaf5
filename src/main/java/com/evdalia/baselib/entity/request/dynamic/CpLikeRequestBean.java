/*
 * Mutable holder for a like request: the liking user's id, the liked user's id, an int like type
 * and the id of the liked content. It is filled either all at once through the four-argument
 * constructor or field by field after the empty one.
 */
package com.evdalia.baselib.entity.request.dynamic;

public class CpLikeRequestBean {
    private long ilikeuserid;
    private long ilikeduserid;
    private int iliketype;
    private long ilikedcontentid;

    public CpLikeRequestBean() {
    }

    /**
     * Arguments follow the field order. Three of them are longs, so swapping the liker's and the
     * liked user's ids still compiles and silently stores them reversed.
     */
    public CpLikeRequestBean(long ilikeuserid, long ilikeduserid, int iliketype, long ilikedcontentid){
        this.ilikeuserid = ilikeuserid;
        this.ilikeduserid = ilikeduserid;
        this.iliketype = iliketype;
        this.ilikedcontentid = ilikedcontentid;
    }

    public long getIlikeuserid() {
        return ilikeuserid;
    }

    public void setIlikeuserid(long ilikeuserid) {
        this.ilikeuserid = ilikeuserid;
    }

    public long getIlikeduserid() {
        return ilikeduserid;
    }

    public void setIlikeduserid(long ilikeduserid) {
        this.ilikeduserid = ilikeduserid;
    }

    public int getIliketype() {
        return iliketype;
    }

    public void setIliketype(int iliketype) {
        this.iliketype = iliketype;
    }

    public long getIlikedcontentid() {
        return ilikedcontentid;
    }

    public void setIlikedcontentid(long ilikedcontentid) {
        this.ilikedcontentid = ilikedcontentid;
    }
}
