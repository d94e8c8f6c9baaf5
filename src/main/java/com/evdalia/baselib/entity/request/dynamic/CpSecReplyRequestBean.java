/*
 * Mutable holder for a reply to a review: the review id, the replying user's id and the reply
 * text, with an optional replied-to user id and an int reply flag. Three constructors build an
 * empty bean, one without the reply target, or one with it.
 */
package com.evdalia.baselib.entity.request.dynamic;

public class CpSecReplyRequestBean {

    private long ireviewid;
    private long iuserid;
    private String vreplycontent;
    private long ireplieduserid;
    private int ireplyflag;

    public CpSecReplyRequestBean() {
    }

    /**
     * Here the replied-to user id and the reply flag stay at 0. Callers that need a target must
     * use the five-argument constructor or the setters.
     */
    public CpSecReplyRequestBean(long ireviewid, long iuserid, String vreplycontent){
        this.ireviewid = ireviewid;
        this.iuserid = iuserid;
        this.vreplycontent = vreplycontent;
    }

    /**
     * The order is review id, replier id, text, replied user id, flag. The replier's and replied
     * user's ids are both longs, so swapping them still compiles.
     */
    public CpSecReplyRequestBean(long ireviewid, long iuserid, String vreplycontent, long ireplieduserid, int ireplyflag){
        this.ireviewid = ireviewid;
        this.iuserid = iuserid;
        this.vreplycontent = vreplycontent;
        this.ireplieduserid = ireplieduserid;
        this.ireplyflag = ireplyflag;
    }

    public long getIreplieduserid() {
        return ireplieduserid;
    }

    public void setIreplieduserid(long ireplieduserid) {
        this.ireplieduserid = ireplieduserid;
    }


    public int getIreplyflag() {
        return ireplyflag;
    }

    public void setIreplyflag(int ireplyflag) {
        this.ireplyflag = ireplyflag;
    }

    public long getIreviewid() {
        return ireviewid;
    }

    public void setIreviewid(long ireviewid) {
        this.ireviewid = ireviewid;
    }

    public long getIuserid() {
        return iuserid;
    }

    public void setIuserid(long iuserid) {
        this.iuserid = iuserid;
    }

    public String getVreplycontent() {
        return vreplycontent;
    }

    public void setVreplycontent(String vreplycontent) {
        this.vreplycontent = vreplycontent;
    }
}
