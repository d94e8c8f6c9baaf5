/*
 * Holds one location record (coordinates, address, city, place name, sort order, status, picture
 * and bookkeeping ids and times) and converts it to and from JSON. The fields carry Gson
 * @SerializedName keys, and the JSONObject constructor and toJsonObject copy the same keys by
 * hand. Neither hand-written path touches vpictrue or isSel, so a round trip through toJsonObject
 * and the constructor loses those two fields.
 */
package com.evdalia.baselib.entity.response.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

//定位实体
public class LocationBean implements Serializable {
    //纬度
    @SerializedName("dlatitude")
    private double dlatitude;
    //经度
    @SerializedName("dlongitude")
    private double dlongitude;
    //定位详细地址-最详细
    @SerializedName("vaddress")
    private String vaddress;
    //定位城市id
    @SerializedName("icityid")
    private int icityid;
    //定位城市名称
    @SerializedName("vcityname")
    private String vcityname;
    @SerializedName("icreateid")
    private int icreateid;
    /**
     * Read with optInt, so a missing id becomes 0, the same value a new bean starts with; 0 cannot
     * tell an absent id from a real one.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("imodifyid")
    private int imodifyid;
    //定位地点名称
    @SerializedName("ipositionname")
    private String ipositionname;
    @SerializedName("isort")
    private int isort;
    //状态 0无效 1有效
    @SerializedName("istatusflag")
    private int istatusflag;
    //创建时间
    @SerializedName("tcreatetime")
    private String tcreatetime;
    //修改时间
    @SerializedName("tmodifytime")
    private String tmodifytime;
    //定位图片
    @SerializedName("vpictrue")
    private String vpictrue;

    //标记是否选择
    private int isSel;

    /**
     * vpictrue is filled only through Gson or this setter, because the JSONObject constructor
     * never reads it.
     */
    public String getVpictrue() {
        return vpictrue;
    }

    public void setVpictrue(String vpictrue) {
        this.vpictrue = vpictrue;
    }

    public void setDlatitude(double dlatitude) {
        this.dlatitude = dlatitude;
    }

    /**
     * Returns NaN when the bean was built from a JSONObject without a dlatitude key, since
     * optDouble falls back to NaN; a default-constructed bean returns 0.0.
     */
    public double getDlatitude() {
        return dlatitude;
    }

    public void setDlongitude(double dlongitude) {
        this.dlongitude = dlongitude;
    }

    public double getDlongitude() {
        return dlongitude;
    }

    public void setIcityid(int icityid) {
        this.icityid = icityid;
    }

    public int getIcityid() {
        return icityid;
    }

    public void setIcreateid(int icreateid) {
        this.icreateid = icreateid;
    }

    public int getIcreateid() {
        return icreateid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImodifyid(int imodifyid) {
        this.imodifyid = imodifyid;
    }

    public int getImodifyid() {
        return imodifyid;
    }

    public void setIpositionname(String ipositionname) {
        this.ipositionname = ipositionname;
    }

    public String getIpositionname() {
        return ipositionname;
    }

    public void setIsort(int isort) {
        this.isort = isort;
    }

    public int getIsort() {
        return isort;
    }

    public void setIstatusflag(int istatusflag) {
        this.istatusflag = istatusflag;
    }

    public int getIstatusflag() {
        return istatusflag;
    }

    public void setTcreatetime(String tcreatetime) {
        this.tcreatetime = tcreatetime;
    }

    public String getTcreatetime() {
        return tcreatetime;
    }

    public void setTmodifytime(String tmodifytime) {
        this.tmodifytime = tmodifytime;
    }

    public String getTmodifytime() {
        return tmodifytime;
    }

    public void setVaddress(String vaddress) {
        this.vaddress = vaddress;
    }

    public String getVaddress() {
        return vaddress;
    }

    public String getVcityname() {
        return vcityname;
    }

    public void setVcityname(String vcityname) {
        this.vcityname = vcityname;
    }

    /**
     * Leaves numbers at 0 and strings at null, so toJsonObject on a fresh bean writes both
     * coordinates as 0.0 and leaves out every string key.
     */
    public LocationBean() {
    }

    /**
     * A null json leaves the same defaults as the no-argument constructor. The numeric keys go
     * through opt getters, so a missing key gives 0 or NaN instead of throwing.
     */
    public LocationBean(JSONObject json) {
        if (json != null) {
            dlatitude = json.optDouble("dlatitude");
            dlongitude = json.optDouble("dlongitude");
            icityid = json.optInt("icityid");
            // Unlike the four string fields below, vcityname goes through optString, so it is
            // never null after this constructor, even when the key is absent or JSON null.
            vcityname = json.optString("vcityname");
            icreateid = json.optInt("icreateid");
            id = json.optInt("id");
            imodifyid = json.optInt("imodifyid");
            // isNull is true both for a missing key and for JSON null, and either case stores a
            // real null. Any other value must already be a string: a number here makes the cast
            // throw ClassCastException.
            ipositionname = json.isNull("ipositionname") ? null : (String) json.opt("ipositionname");
            isort = json.optInt("isort");
            istatusflag = json.optInt("istatusflag");
            tcreatetime = json.isNull("tcreatetime") ? null : (String) json.opt("tcreatetime");
            tmodifytime = json.isNull("tmodifytime") ? null : (String) json.opt("tmodifytime");
            vaddress = json.isNull("vaddress") ? null : (String) json.opt("vaddress");
        }
    }

    /**
     * org.json's put removes the key when the value is null, so string fields that are still null
     * are left out rather than written as JSON null.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put rejects NaN, so a coordinate left at NaN by a missing key is left
            // out here, as it was in the input.
            if (!Double.isNaN(dlatitude)) jsonObject.put("dlatitude", dlatitude);
            // An infinite coordinate passes this check, but put still rejects it and the exception
            // goes to the catch below.
            if (!Double.isNaN(dlongitude)) jsonObject.put("dlongitude", dlongitude);
            jsonObject.put("icityid", icityid);
            jsonObject.put("vcityname", vcityname);
            jsonObject.put("icreateid", icreateid);
            jsonObject.put("id", id);
            jsonObject.put("imodifyid", imodifyid);
            jsonObject.put("ipositionname", ipositionname);
            jsonObject.put("isort", isort);
            jsonObject.put("istatusflag", istatusflag);
            jsonObject.put("tcreatetime", tcreatetime);
            jsonObject.put("tmodifytime", tmodifytime);
            jsonObject.put("vaddress", vaddress);
        } catch (JSONException e) {
            // The error is only printed, and the object is returned with the keys put before the
            // failing call.
            e.printStackTrace();
        }
        return jsonObject;
    }

    public int getIsSel() {
        return isSel;
    }

    public void setIsSel(int isSel) {
        this.isSel = isSel;
    }
}
