/*
 * Serializable data holder for one user's card: two numeric IDs, avatar, nickname, phone number,
 * QR code text, signature, gender, and agent-type and edit codes. Gson maps it to JSON through
 * @SerializedName values equal to the field names. It has only getters and setters, so String
 * fields stay null and numeric ones 0 until set or read.
 */
package com.evdalia.baselib.entity.response.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalCard implements Serializable{

    /**
     * iUserID and iUserNo are separate longs; setting one leaves the other unchanged.
     */
    @SerializedName("iUserID")
    private long iUserID;
    @SerializedName("vUserAvatar")
    private String vUserAvatar;
    @SerializedName("vUserNickName")
    private String vUserNickName;
    @SerializedName("vUserPhoneNumber")
    private String vUserPhoneNumber;
    @SerializedName("iAgentType")
    private int iAgentType;
    @SerializedName("iEdit")
    private int iEdit;
    /**
     * vQRcode holds the QR code only as text; nothing here renders or checks it.
     */
    @SerializedName("vQRcode")
    private String vQRcode;
    /**
     * flag is kept as a String, so a JSON number read here by Gson becomes its decimal text, for
     * example 1 becomes "1".
     */
    @SerializedName("flag")
    private String flag;
    @SerializedName("vPersonalitySignature")
    private String vPersonalitySignature;
    @SerializedName("iUserNo")
    private long iUserNo;
    public long getiUserID() {
        return iUserID;
    }
    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }
    /**
     * iGender is declared among the accessors; that placement changes neither its JSON key nor its
     * serialization.
     */
    @SerializedName("iGender")
    private int iGender;
    public int getiGender()
    {
        return iGender;
    }
    public void setiGender(int iGender)
    {
        this.iGender = iGender;
    }
    public String getvUserPhoneNumber() {
        return vUserPhoneNumber;
    }

    public void setvUserPhoneNumber(String vUserPhoneNumber) {
        this.vUserPhoneNumber = vUserPhoneNumber;
    }

    public long getiUserNo() {
        return iUserNo;
    }

    public void setiUserNo(long iUserNo) {
        this.iUserNo = iUserNo;
    }

    public int getiEdit() {
        return iEdit;
    }

    public void setiEdit(int iEdit) {
        this.iEdit = iEdit;
    }

    public int getiAgentType() {
        return iAgentType;
    }

    public void setiAgentType(int iAgentType) {
        this.iAgentType = iAgentType;
    }

    public String getvQRcode() {
        return vQRcode;
    }

    public void setvQRcode(String vQRcode) {
        this.vQRcode = vQRcode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getvUserAvatar() {
        return vUserAvatar;
    }

    public void setvUserAvatar(String vUserAvatar) {
        this.vUserAvatar = vUserAvatar;
    }

    public String getvUserNickName() {
        return vUserNickName;
    }

    public void setvUserNickName(String vUserNickName) {
        this.vUserNickName = vUserNickName;
    }

    public String getvPersonalitySignature() {
        return vPersonalitySignature;
    }

    public void setvPersonalitySignature(String vPersonalitySignature) {
        this.vPersonalitySignature = vPersonalitySignature;
    }

}
