/*
 * Holds one review: its id, the content id, the user id, the text, a like count, an examine
 * status, the review coordinates, and create and modify stamps. All numbers are primitives, so an
 * unset review reads coordinates 0.0, 0.0, which is also a real point. Every field is a primitive,
 * String or Date, so the whole object can go through Java serialization.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.Date;

public class CpReview implements Serializable {

    private double dreviewlongitude;//经度

    private double dreviewlatitude;//纬度

    private long id;

    private long icontentid;

    private long iuserid;

    private String vreviewtext;

    private int ilikecount;

    private int iexaminestatus;

    private long imodifyid;

    private Date tmodifytime;

    private long icreateid;

    /**
     * tcreatetime and tmodifytime stay null until set, unlike the numeric fields, which start at
     * 0.
     */
    private Date tcreatetime;

    private int istatusflag;

    /**
     * setIlikecount has two overloads. An int argument such as setIlikecount(3) picks this one,
     * and an Integer argument picks the boxed one below.
     */
    public void setIlikecount(int ilikecount) {
        this.ilikecount = ilikecount;
    }

    public double getDreviewlongitude() {
        return dreviewlongitude;
    }

    public void setDreviewlongitude(double dreviewlongitude) {
        this.dreviewlongitude = dreviewlongitude;
    }

    public double getDreviewlatitude() {
        return dreviewlatitude;
    }

    public void setDreviewlatitude(double dreviewlatitude) {
        this.dreviewlatitude = dreviewlatitude;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIcontentid() {
        return icontentid;
    }

    public void setIcontentid(long icontentid) {
        this.icontentid = icontentid;
    }

    public long getIuserid() {
        return iuserid;
    }

    public void setIuserid(long iuserid) {
        this.iuserid = iuserid;
    }

    public String getVreviewtext() {
        return vreviewtext;
    }

    public void setVreviewtext(String vreviewtext) {
        this.vreviewtext = vreviewtext;
    }

    public int getIlikecount() {
        return ilikecount;
    }

    /**
     * The Integer overload unboxes on assignment, so setIlikecount((Integer) null) throws
     * NullPointerException and leaves the count unchanged. Any non-null value is stored the same
     * way the int overload stores it.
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
