/*
 * Serializable user profile built from an org.json JSONObject, written back by toJsonObject, and
 * mapped by Gson through lower-case @SerializedName keys. The constructor and toJsonObject handle
 * the same sixteen keys, so those fields survive toJsonObject followed by the constructor
 * unchanged. userexp and iuserno fall outside that set and travel only through their setters or
 * Gson. A second, camelCase group (ID, iUserID, vUserAvatar, vUserNickName) has no annotation and
 * is touched by neither the constructor nor toJsonObject, only by its accessors and Gson. optText
 * is shared with UserBean, and the JSONObject constructor is the only constructor.
 */
package com.evdalia.baselib.entity.response.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean implements Serializable {

    @SerializedName("iagenttype")
    private int iagenttype;
    @SerializedName("icreateid")
    private long icreateid;
    @SerializedName("id")
    private long id;
    @SerializedName("iedit")
    private int iedit;
    @SerializedName("igender")
    private int igender;
    @SerializedName("imodifyid")
    private long imodifyid;
    /**
     * Like userexp, iuserno is neither read by the constructor nor written by toJsonObject, so
     * after construction from a JSONObject it stays 0 until setIuserno.
     */
    @SerializedName("iuserno")
    private long iuserno;
    @SerializedName("istatusflag")
    private int istatusflag;
    @SerializedName("isystemtype")
    private int isystemtype;
    @SerializedName("iuserid")
    private long iuserid;
    /**
     * Times are kept as the text received; nothing here parses them.
     */
    @SerializedName("tcreatetime")
    private String tcreatetime;
    @SerializedName("tmodifytime")
    private String tmodifytime;
    @SerializedName("vpersonalitysignature")
    private String vpersonalitysignature;
    @SerializedName("vqrcode")
    private String vqrcode;
    @SerializedName("vuseravatar")
    private String vuseravatar;
    @SerializedName("vusernickname")
    private String vusernickname;
    @SerializedName("vuserphonenumber")
    private String vuserphonenumber;
    /**
     * userexp stays 0 after JSONObject construction; only setUserexp or Gson fills it.
     */
    @SerializedName("userexp")
    private long userexp;

    public long getUserexp()
    {
        return userexp;
    }

    public void setUserexp(long userexp)
    {
        this.userexp = userexp;
    }

    public long getIuserno()
    {
        return iuserno;
    }

    public void setIuserno(long iuserno)
    {
        this.iuserno = iuserno;
    }
    public void setIagenttype(int iagenttype) {
        this.iagenttype = iagenttype;
    }

    public void setIcreateid(long icreateid) {
        this.icreateid = icreateid;
    }

    /**
     * The int value widens to long, so this stores the same as setIcreateid(long); a call with an
     * int argument picks this overload.
     */
    public void setIcreateid(int icreateid) {
        this.icreateid = icreateid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIedit(int iedit) {
        this.iedit = iedit;
    }

    public void setIgender(int igender) {
        this.igender = igender;
    }

    public void setImodifyid(long imodifyid) {
        this.imodifyid = imodifyid;
    }

    public void setIstatusflag(int istatusflag) {
        this.istatusflag = istatusflag;
    }

    public void setIsystemtype(int isystemtype) {
        this.isystemtype = isystemtype;
    }

    public void setIuserid(long iuserid) {
        this.iuserid = iuserid;
    }

    public void setTcreatetime(String tcreatetime) {
        this.tcreatetime = tcreatetime;
    }

    public void setTmodifytime(String tmodifytime) {
        this.tmodifytime = tmodifytime;
    }

    public void setVpersonalitysignature(String vpersonalitysignature) {
        this.vpersonalitysignature = vpersonalitysignature;
    }

    public void setVqrcode(String vqrcode) {
        this.vqrcode = vqrcode;
    }

    public void setVuseravatar(String vuseravatar) {
        this.vuseravatar = vuseravatar;
    }

    public void setVusernickname(String vusernickname) {
        this.vusernickname = vusernickname;
    }

    public void setVuserphonenumber(String vuserphonenumber) {
        this.vuserphonenumber = vuserphonenumber;
    }

    public int getIagenttype() {
        return iagenttype;
    }

    public long getIcreateid() {
        return icreateid;
    }

    public long getId() {
        return id;
    }

    public int getIedit() {
        return iedit;
    }

    public int getIgender() {
        return igender;
    }

    public long getImodifyid() {
        return imodifyid;
    }

    public int getIstatusflag() {
        return istatusflag;
    }

    public int getIsystemtype() {
        return isystemtype;
    }

    public long getIuserid() {
        return iuserid;
    }

    public String getTcreatetime() {
        return tcreatetime;
    }

    public String getTmodifytime() {
        return tmodifytime;
    }

    public String getVpersonalitysignature() {
        return vpersonalitysignature;
    }

    public String getVqrcode() {
        return vqrcode;
    }

    public String getVuseravatar() {
        return vuseravatar;
    }

    public String getVusernickname() {
        return vusernickname;
    }

    public String getVuserphonenumber() {
        return vuserphonenumber;
    }

    /**
     * ID and iUserID are separate from id and iuserid: setting one never changes the other, and
     * the constructor fills only the lower-case pair. Gson writes these under the keys "ID" and
     * "iUserID".
     */
    private long ID;
    private long iUserID;

    public long getiUserID() {
        return iUserID;
    }

    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }

    public String getvUserAvatar() {
        return vUserAvatar;
    }

    public void setvUserAvatar(String vUserAvatar) {
        this.vUserAvatar = vUserAvatar;
    }

    /**
     * vUserAvatar is independent of vuseravatar; nothing here copies between them.
     */
    private String vUserAvatar;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getvUserNickName() {
        return vUserNickName;
    }

    public void setvUserNickName(String vUserNickName) {
        this.vUserNickName = vUserNickName;
    }

    /**
     * Likewise, vUserNickName and vusernickname are never kept in step.
     */
    private String vUserNickName;


    /**
     * A null obj leaves every field at its default. Missing numeric keys give 0 through optInt and
     * optLong, and missing or JSON null string keys give null.
     */
    public UserInfoBean(JSONObject obj) {
        if (obj != null) {
            // optInt converts where it can: a numeric string such as "3" gives 3, while text like
            // "abc" gives 0.
            iagenttype = obj.optInt("iagenttype");
            icreateid = obj.optLong("icreateid");
            id = obj.optLong("id");
            iedit = obj.optInt("iedit");
            igender = obj.optInt("igender");
            imodifyid = obj.optLong("imodifyid");
            istatusflag = obj.optInt("istatusflag");
            isystemtype = obj.optInt("isystemtype");
            iuserid = obj.optLong("iuserid");
            // Strings go through optText so that a missing key and a JSON null both end up as
            // null.
            tcreatetime = optText(obj, "tcreatetime");
            tmodifytime = optText(obj, "tmodifytime");
            vpersonalitysignature = optText(obj, "vpersonalitysignature");
            vqrcode = optText(obj, "vqrcode");
            vuseravatar = optText(obj, "vuseravatar");
            vusernickname = optText(obj, "vusernickname");
            vuserphonenumber = optText(obj, "vuserphonenumber");
        }
    }

    /** A number comes back as its text, as Gson reads it into a String field. */
    static String optText(JSONObject obj, String key) {
        // isNull is true both for a missing key and for JSON null, so optString runs only when a
        // value is present. Example: {"vqrcode":""} gives "" while {"vqrcode":null} gives null.
        return obj.isNull(key) ? null : obj.optString(key);
    }

    /**
     * Numeric fields are always written, 0 included, but put drops the key for a null String. A
     * bean built from a null obj therefore yields nine numeric keys at 0 and no string keys.
     */
    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("iagenttype", iagenttype);
            obj.put("icreateid", icreateid);
            obj.put("id", id);
            obj.put("iedit", iedit);
            obj.put("igender", igender);
            obj.put("imodifyid", imodifyid);
            obj.put("istatusflag", istatusflag);
            obj.put("isystemtype", isystemtype);
            obj.put("iuserid", iuserid);
            obj.put("tcreatetime", tcreatetime);
            obj.put("tmodifytime", tmodifytime);
            obj.put("vpersonalitysignature", vpersonalitysignature);
            obj.put("vqrcode", vqrcode);
            obj.put("vuseravatar", vuseravatar);
            obj.put("vusernickname", vusernickname);
            obj.put("vuserphonenumber", vuserphonenumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

}
