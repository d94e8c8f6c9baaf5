/*
 * Holds one picture entry: its id, the id of the content it belongs to, the picture URL, a sort
 * index, and create and modify stamps. The ids are primitive longs that read 0 until set, and
 * every field is a primitive, String, Integer or Date, so the object can go through Java
 * serialization.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.Date;

/**
 * 图片集合对象
 */

public class CpContentpicture implements Serializable {

    private long id;

    private long icontentid;

    private String icontenturl;

    /**
     * This is the only wrapper among the numbers, so null means no index was given. Unboxing it
     * while it is null, for example to sort by it, throws NullPointerException.
     */
    private Integer isortindex;

    private long imodifyid;

    /**
     * The Date accessors store and return the reference without copying it.
     */
    private Date tmodifytime;

    private long icreateid;

    private Date tcreatetime;

    private int istatusflag;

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

    public String getIcontenturl() {
        return icontenturl;
    }

    public void setIcontenturl(String icontenturl) {
        this.icontenturl = icontenturl;
    }

    public Integer getIsortindex() {
        return isortindex;
    }

    public void setIsortindex(Integer isortindex) {
        this.isortindex = isortindex;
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
