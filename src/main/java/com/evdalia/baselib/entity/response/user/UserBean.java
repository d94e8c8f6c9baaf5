/*
 * Serializable holder bundling an ID string, a token and a nested UserInfoBean. It is built from a
 * JSONObject and can be written back two ways: as an org.json object whose userinfo comes from
 * UserInfoBean.toJsonObject, or as Gson text keyed by @SerializedName.
 */
package com.evdalia.baselib.entity.response.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBean implements Serializable{
    @SerializedName("neteaseID")
    private String neteaseID;
    @SerializedName("token")
    private String token;
    @SerializedName("userinfo")
    private UserInfoBean userinfo;

    public void setNeteaseID(String neteaseID)
    {
        this.neteaseID = neteaseID;
    }

    public String getNeteaseID()
    {
        return neteaseID;
    }


    public void setUserinfo(UserInfoBean userinfo)
    {
        this.userinfo = userinfo;
    }

    public UserInfoBean getUserinfo()
    {
        return userinfo;
    }

    /**
     * With a non-null obj, userinfo is always created, even when the "userinfo" key is missing:
     * optJSONObject then returns null, and UserInfoBean(null) gives a bean of defaults.
     */
    public UserBean(JSONObject obj) {
        if (obj != null) {
            neteaseID = UserInfoBean.optText(obj, "neteaseID");
            userinfo = new UserInfoBean(obj.optJSONObject("userinfo"));
            token = UserInfoBean.optText(obj, "token");
        }
    }

    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("neteaseID", neteaseID);
            // Leaves userinfo out when it is null, for example after construction
            // from a null obj.
            obj.put("userinfo", userinfo == null ? null : userinfo.toJsonObject());
            obj.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    /**
     * Gson output differs from toJsonObject: it also writes userinfo's userexp, iuserno and
     * camelCase fields, and leaves out null Strings.
     */
    public String toJson(){
        Gson gson=new Gson();
        String s=gson.toJson(this);
        return s;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
