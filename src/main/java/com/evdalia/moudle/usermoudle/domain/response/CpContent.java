/*
 * A plain data holder with one private field, getter and setter per value. It does no validation
 * or conversion, so a getter returns exactly what its setter last received. Every field is a boxed
 * type or a reference and starts as null. Unboxing an unset Long, Integer or Byte into a primitive
 * therefore throws a NullPointerException. The two Date fields are stored and returned by
 * reference, with no copy in either direction.
 */
package com.evdalia.moudle.usermoudle.domain.response;

import java.util.Date;

public class CpContent {
    /**
     * Stays null until set. It is never generated or defaulted here.
     */
    private Long id;

    private Long ireleaseid;

    /**
     * Like every Byte field here, this holds only -128 to 127. A caller with a wider int must
     * narrow it before boxing.
     */
    private Byte icontenttype;

    private String vpicturetitle;

    private String vreleaseexplain;

    /**
     * Integer fields here carry no lower bound, so negative values are accepted unchanged.
     */
    private Integer ipicturecount;

    private String vcontenturl;

    private String vcoverurl;

    private String vbgmusicurl;

    /**
     * Stored as a Long, so only whole numbers fit. This class applies no scaling to this value or
     * to dreleaselatitude.
     */
    private Long dreleaselongitude;

    private Long dreleaselatitude;

    private Byte iprivatetype;

    private Integer ilikecount;

    private Integer iviewcount;

    private Integer ireviewcount;

    private Integer ireplycount;

    private Long icreateid;

    /**
     * Holds whatever Date instance the setter was given. Later changes to that instance by the
     * caller show up here.
     */
    private Date tcreatetime;

    private Long imodifyid;

    private Date tmodifytime;

    private Byte istatusflag;

    /**
     * The getters return the field itself, so a null field comes back as null rather than as a
     * default.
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

    public String getVcoverurl() {
        return vcoverurl;
    }

    public void setVcoverurl(String vcoverurl) {
        this.vcoverurl = vcoverurl;
    }

    public String getVbgmusicurl() {
        return vbgmusicurl;
    }

    public void setVbgmusicurl(String vbgmusicurl) {
        this.vbgmusicurl = vbgmusicurl;
    }

    public Long getDreleaselongitude() {
        return dreleaselongitude;
    }

    public void setDreleaselongitude(Long dreleaselongitude) {
        this.dreleaselongitude = dreleaselongitude;
    }

    public Long getDreleaselatitude() {
        return dreleaselatitude;
    }

    public void setDreleaselatitude(Long dreleaselatitude) {
        this.dreleaselatitude = dreleaselatitude;
    }

    public Byte getIprivatetype() {
        return iprivatetype;
    }

    public void setIprivatetype(Byte iprivatetype) {
        this.iprivatetype = iprivatetype;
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

    public Long getIcreateid() {
        return icreateid;
    }

    public void setIcreateid(Long icreateid) {
        this.icreateid = icreateid;
    }

    /**
     * The returned Date is the stored instance, so mutating it changes this object's value as
     * well.
     */
    public Date getTcreatetime() {
        return tcreatetime;
    }

    /**
     * No copy is taken, and null is accepted.
     */
    public void setTcreatetime(Date tcreatetime) {
        this.tcreatetime = tcreatetime;
    }

    public Long getImodifyid() {
        return imodifyid;
    }

    public void setImodifyid(Long imodifyid) {
        this.imodifyid = imodifyid;
    }

    /**
     * Shares its reference the same way as getTcreatetime, and returns null if never set.
     */
    public Date getTmodifytime() {
        return tmodifytime;
    }

    /**
     * Keeps the caller's instance, exactly like setTcreatetime.
     */
    public void setTmodifytime(Date tmodifytime) {
        this.tmodifytime = tmodifytime;
    }

    public Byte getIstatusflag() {
        return istatusflag;
    }

    /**
     * Accepts null or any byte value without a range check.
     */
    public void setIstatusflag(Byte istatusflag) {
        this.istatusflag = istatusflag;
    }
}
