/*
 * Mutable holder for a report: a report id, the reported party's id, an int report type, the
 * reported content id, an int reason type and free reason text. It is the only holder among these
 * that implements Serializable, so its fields form part of a serialized form.
 */
package com.evdalia.baselib.entity.request.dynamic;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that id, and instances serialized earlier will then fail to
 * deserialize.
 */
public class ReportModel implements Serializable{
    private long ireportid;
    private long ireportedid;
    private int ireporttype;
    private long ireportedcontentid;
    private int ireportreasontype;
    private String vreportreason;

    public long getIreportid() {
        return ireportid;
    }

    public void setIreportid(long ireportid) {
        this.ireportid = ireportid;
    }

    public long getIreportedid() {
        return ireportedid;
    }

    public void setIreportedid(long ireportedid) {
        this.ireportedid = ireportedid;
    }

    public int getIreporttype() {
        return ireporttype;
    }

    public void setIreporttype(int ireporttype) {
        this.ireporttype = ireporttype;
    }

    public long getIreportedcontentid() {
        return ireportedcontentid;
    }

    public void setIreportedcontentid(long ireportedcontentid) {
        this.ireportedcontentid = ireportedcontentid;
    }

    public int getIreportreasontype() {
        return ireportreasontype;
    }

    public void setIreportreasontype(int ireportreasontype) {
        this.ireportreasontype = ireportreasontype;
    }

    public String getVreportreason() {
        return vreportreason;
    }

    public void setVreportreason(String vreportreason) {
        this.vreportreason = vreportreason;
    }
}
