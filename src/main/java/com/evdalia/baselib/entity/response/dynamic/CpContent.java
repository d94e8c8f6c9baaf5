/*
 * Holds one content record as a plain mutable bean: ids, a content type, text, a picture count,
 * several URLs, release coordinates, like, view, review and reply counters, and create and modify
 * stamps. Every field has a wrapper or reference type, so each one starts as null and stays null
 * until its setter runs; the accessors neither check nor convert anything. It does not implement
 * Serializable, so unlike LocationBean or CpReview it cannot go through Java serialization.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.util.Date;

/**
 * 动态图片内容实体对象
 */

public class CpContent {

    private Long id;
    private Long ireleaseid;
    /**
     * Byte limits the type code to -128..127, and unboxing it while it is still null throws
     * NullPointerException.
     */
    private Byte icontenttype;
    private String vreleaseexplain;
    private Integer ipicturecount;
    private String vcontenturl;
    private String vconcoverurl;
    private Byte iconcovertype;
    private String vcondetailurl;
    private String vbgmusicurl;
    /**
     * Longitude and latitude are separate nullable Doubles, and either can be unset on its own, so
     * both must be non-null before they are used as a point.
     */
    private Double dreleaselongitude;
    private Double dreleaselatitude;
    /**
     * The counters are Integer, so auto-unboxing an unset one fails: int n = bean.getIlikecount()
     * on a new bean throws NullPointerException.
     */
    private Integer ilikecount;
    private Integer iviewcount;
    private Integer ireviewcount;
    private Integer ireplycount;
    private Long imodifyid;
    /**
     * The Date accessors store and return the same reference without copying, so changing a
     * returned Date also changes this bean.
     */
    private Date tmodifytime;
    private Long icreateid;
    private Date tcreatetime;
    private Byte istatusflag;

    private String vpicturetitle;

    /**
     * id and ireleaseid are Long, so comparing two of them with == compares object identity.
     * equals or longValue compares the numbers.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIreleaseid() {
        return ireleaseid;
    }

    public void setIreleaseid(Long ireleaseid) {
        this.ireleaseid = ireleaseid;
    }

    public Byte getIcontenttype() {
        return icontenttype;
    }

    public void setIcontenttype(Byte icontenttype) {
        this.icontenttype = icontenttype;
    }

    public String getVpicturetitle() {
        return vpicturetitle;
    }

    public void setVpicturetitle(String vpicturetitle) {
        this.vpicturetitle = vpicturetitle;
    }

    public String getVreleaseexplain() {
        return vreleaseexplain;
    }

    public void setVreleaseexplain(String vreleaseexplain) {
        this.vreleaseexplain = vreleaseexplain;
    }

    public Integer getIpicturecount() {
        return ipicturecount;
    }

    public void setIpicturecount(Integer ipicturecount) {
        this.ipicturecount = ipicturecount;
    }

    public String getVcontenturl() {
        return vcontenturl;
    }

    public void setVcontenturl(String vcontenturl) {
        this.vcontenturl = vcontenturl;
    }

    public String getVconcoverurl() {
        return vconcoverurl;
    }

    public void setVconcoverurl(String vconcoverurl) {
        this.vconcoverurl = vconcoverurl;
    }

    public Byte getIconcovertype() {
        return iconcovertype;
    }

    public void setIconcovertype(Byte iconcovertype) {
        this.iconcovertype = iconcovertype;
    }

    public String getVcondetailurl() {
        return vcondetailurl;
    }

    public void setVcondetailurl(String vcondetailurl) {
        this.vcondetailurl = vcondetailurl;
    }

    public String getVbgmusicurl() {
        return vbgmusicurl;
    }

    public void setVbgmusicurl(String vbgmusicurl) {
        this.vbgmusicurl = vbgmusicurl;
    }

    public Double getDreleaselongitude() {
        return dreleaselongitude;
    }

    public void setDreleaselongitude(Double dreleaselongitude) {
        this.dreleaselongitude = dreleaselongitude;
    }

    public Double getDreleaselatitude() {
        return dreleaselatitude;
    }

    public void setDreleaselatitude(Double dreleaselatitude) {
        this.dreleaselatitude = dreleaselatitude;
    }

    public Integer getIlikecount() {
        return ilikecount;
    }

    public void setIlikecount(Integer ilikecount) {
        this.ilikecount = ilikecount;
    }

    public Integer getIviewcount() {
        return iviewcount;
    }

    public void setIviewcount(Integer iviewcount) {
        this.iviewcount = iviewcount;
    }

    public Integer getIreviewcount() {
        return ireviewcount;
    }

    public void setIreviewcount(Integer ireviewcount) {
        this.ireviewcount = ireviewcount;
    }

    public Integer getIreplycount() {
        return ireplycount;
    }

    public void setIreplycount(Integer ireplycount) {
        this.ireplycount = ireplycount;
    }

    public Long getImodifyid() {
        return imodifyid;
    }

    public void setImodifyid(Long imodifyid) {
        this.imodifyid = imodifyid;
    }

    public Date getTmodifytime() {
        return tmodifytime;
    }

    public void setTmodifytime(Date tmodifytime) {
        this.tmodifytime = tmodifytime;
    }

    public Long getIcreateid() {
        return icreateid;
    }

    public void setIcreateid(Long icreateid) {
        this.icreateid = icreateid;
    }

    public Date getTcreatetime() {
        return tcreatetime;
    }

    public void setTcreatetime(Date tcreatetime) {
        this.tcreatetime = tcreatetime;
    }

    public Byte getIstatusflag() {
        return istatusflag;
    }

    public void setIstatusflag(Byte istatusflag) {
        this.istatusflag = istatusflag;
    }
}
