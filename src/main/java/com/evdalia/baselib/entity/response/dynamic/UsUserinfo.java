/*
 * Mirrors one user row as plain fields: contact and profile strings, several small coded values,
 * and creator and modifier ids with their times. Every numeric field is a boxed Byte or Long, so
 * each one can be null, and unboxing it into a primitive while null throws NullPointerException.
 * The class holds no identifier of its own; the id pair lives in UsUserinfoKey in this package. It
 * has no logic beyond one getter and setter per field.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.util.Date;

public class UsUserinfo {
    private String vuserphonenumber;

    private String vusernickname;

    /**
     * Byte limits each coded value to the range -128 through 127, and this class does not set out
     * what the numbers mean.
     */
    private Byte igender;

    private String vuseravatar;

    private String vpersonalitysignature;

    private String vqrcode;

    private Byte isystemtype;

    private Byte iedit;

    private Byte iagenttype;

    private Long imodifyid;

    /**
     * java.util.Date is mutable, and the setter and getter pass the same object through. Changing
     * a Date after setting it, or one returned by the getter, therefore changes what this object
     * holds, and the same holds for tcreatetime.
     */
    private Date tmodifytime;

    private Long icreateid;

    private Date tcreatetime;

    private Byte istatusflag;

    public String getVuserphonenumber() {
        return vuserphonenumber;
    }

    public void setVuserphonenumber(String vuserphonenumber) {
        this.vuserphonenumber = vuserphonenumber;
    }

    public String getVusernickname() {
        return vusernickname;
    }

    public void setVusernickname(String vusernickname) {
        this.vusernickname = vusernickname;
    }

    public Byte getIgender() {
        return igender;
    }

    public void setIgender(Byte igender) {
        this.igender = igender;
    }

    public String getVuseravatar() {
        return vuseravatar;
    }

    public void setVuseravatar(String vuseravatar) {
        this.vuseravatar = vuseravatar;
    }

    public String getVpersonalitysignature() {
        return vpersonalitysignature;
    }

    public void setVpersonalitysignature(String vpersonalitysignature) {
        this.vpersonalitysignature = vpersonalitysignature;
    }

    public String getVqrcode() {
        return vqrcode;
    }

    public void setVqrcode(String vqrcode) {
        this.vqrcode = vqrcode;
    }

    public Byte getIsystemtype() {
        return isystemtype;
    }

    public void setIsystemtype(Byte isystemtype) {
        this.isystemtype = isystemtype;
    }

    public Byte getIedit() {
        return iedit;
    }

    public void setIedit(Byte iedit) {
        this.iedit = iedit;
    }

    public Byte getIagenttype() {
        return iagenttype;
    }

    public void setIagenttype(Byte iagenttype) {
        this.iagenttype = iagenttype;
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
