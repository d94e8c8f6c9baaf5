/*
 * Serializable data holder for one friend entry, mapped to JSON by Gson. Each field's
 * @SerializedName equals the field's own name, so the JSON keys stay fixed even if a field is
 * renamed. Apart from plain getters and setters, the only logic is toString, which builds one line
 * of text. All fields are primitives or Strings, so Java serialization needs nothing extra.
 */
package com.evdalia.baselib.entity.response.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendBean implements Serializable {

    @SerializedName("vPersonalitySignature")
    private String vPersonalitySignature;

    public String getvPersonalitySignature()
    {
        return vPersonalitySignature;
    }

    public void setvPersonalitySignature(String vPersonalitySignature)
    {
        this.vPersonalitySignature = vPersonalitySignature;
    }

    public long getUserExp()
    {
        return userExp;
    }

    public void setUserExp(long userExp)
    {
        this.userExp = userExp;
    }

    /**
     * userExp is declared after its accessors, but where a field sits has no effect on its JSON
     * key.
     */
    @SerializedName("userExp")
    private long userExp;
    @SerializedName("iUserNo")
    private long iUserNo;
    @SerializedName("iGender")
    private int iGender;
    @SerializedName("vUserNickName")
    private String vUserNickName;
    @SerializedName("iUserID")
    private long iUserID;
    @SerializedName("vUserAvatar")
    private String vUserAvatar;
    @SerializedName("iAgentType")
    private int iAgentType;
    /**
     * iMappingID is a String despite its prefix, so the mapping ID is kept as text; a JSON number
     * read here by Gson arrives as its decimal text.
     */
    @SerializedName("iMappingID")
    private String iMappingID;
    @SerializedName("vFriendRemark")
    private String vFriendRemark;

    public long getiUserNo()
    {
        return iUserNo;
    }

    public void setiUserNo(long iUserNo)
    {
        this.iUserNo = iUserNo;
    }

    public int getiGender()
    {
        return iGender;
    }

    public void setiGender(int iGender)
    {
        this.iGender = iGender;
    }

    public String getvUserNickName() {
        return vUserNickName;
    }

    public void setvUserNickName(String vUserNickName) {
        this.vUserNickName = vUserNickName;
    }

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

    public int getiAgentType() {
        return iAgentType;
    }

    public void setiAgentType(int iAgentType) {
        this.iAgentType = iAgentType;
    }

    public String getiMappingID() {
        return iMappingID;
    }

    public void setiMappingID(String iMappingID) {
        this.iMappingID = iMappingID;
    }

    public String getvFriendRemark() {
        return vFriendRemark;
    }

    public void setvFriendRemark(String vFriendRemark) {
        this.vFriendRemark = vFriendRemark;
    }

    /**
     * Prints eight of the ten fields; userExp and iUserNo are not shown. A null String appears
     * inside its quotes, for example vFriendRemark='null'.
     */
    @Override
    public String toString() {
        return "FriendBean{" +
                "iUserID=" + iUserID +
                ", vUserAvatar='" + vUserAvatar + '\'' +
                ", iAgentType=" + iAgentType +
                ", iMappingID='" + iMappingID + '\'' +
                ", vFriendRemark='" + vFriendRemark + '\'' +
                ", vUserNickName='" + vUserNickName + '\'' +
                ", vPersonalitySignature='" + vPersonalitySignature + '\'' +
                ", iGender=" + iGender +
                '}';
    }
}
