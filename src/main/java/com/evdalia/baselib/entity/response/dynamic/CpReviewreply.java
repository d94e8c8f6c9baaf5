/*
 * Holds one reply: its id, the review id it carries, the user id, the reply text, a liked flag, a
 * like count, an examine status, and create and modify stamps. The numbers are primitives that
 * read 0 until set, and the two dates read null.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.Date;

public class CpReviewreply implements Serializable {

    /**
     * Java serialization covers the whole object, because every field is a primitive, String or
     * Date.
     */
    private long id;

    private long ireviewid;

    private long iuserid;

    private String vreplycontent;

    //是否已点赞
    private int ireplyflag;

    //被点赞的数量
    private int ilikecount;

    private int iexaminestatus;

    private long imodifyid;

    private Date tmodifytime;

    private long icreateid;

    private Date tcreatetime;

    private int istatusflag;

    /**
     * As in CpReview, setIlikecount is overloaded: an int call such as setIlikecount(2) lands
     * here, and an Integer call lands on the boxed version.
     */
    public void setIlikecount(int ilikecount) {
        this.ilikecount = ilikecount;
    }

    /**
     * ireplyflag and ilikecount are independent ints, and nothing here updates the count when the
     * flag changes.
     */
    public int getIreplyflag() {
        return ireplyflag;
    }

    public void setIreplyflag(int ireplyflag) {
        this.ireplyflag = ireplyflag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getIlikecount() {
        return ilikecount;
    }

    /**
     * Unboxes its argument, so a null Integer throws NullPointerException before anything is
     * stored, and the field keeps its old value.
     */
    public void setIlikecount(Integer ilikecount) {
        this.ilikecount = ilikecount;
    }

    public int getIexaminestatus() {
        return iexaminestatus;
    }

    public void setIexaminestatus(int iexaminestatus) {
        this.iexaminestatus = iexaminestatus;
    }

    public long getImodifyid() {
        return imodifyid;
    }

    public void setImodifyid(long imodifyid) {
        this.imodifyid = imodifyid;
    }

    public Date getTmodifytime() {
        return tmodifytime;
    }

    public void setTmodifytime(Date tmodifytime) {
        this.tmodifytime = tmodifytime;
    }

    public long getIcreateid() {
        return icreateid;
    }

    public void setIcreateid(long icreateid) {
        this.icreateid = icreateid;
    }

    public Date getTcreatetime() {
        return tcreatetime;
    }

    public void setTcreatetime(Date tcreatetime) {
        this.tcreatetime = tcreatetime;
    }

    public int getIstatusflag() {
        return istatusflag;
    }

    public void setIstatusflag(int istatusflag) {
        this.istatusflag = istatusflag;
    }
}
