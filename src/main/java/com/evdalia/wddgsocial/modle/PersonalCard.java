/*
 * Gson-mapped user card that holds numeric ids, gender, phone number, an edit flag, an agent type
 * and a QR code value. Implementing Serializable lets a card be placed in an Intent or Bundle as a
 * whole object.
 */
package com.evdalia.wddgsocial.modle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields missing from the JSON keep Java defaults: 0 for the numeric fields and null for the
 * strings.
 */
public class PersonalCard implements Serializable {

    @SerializedName("iUserID")
    private long iUserID;
    @SerializedName("iGender")
    private int iGender;
    @SerializedName("vUserPhoneNumber")
    private String vUserPhoneNumber;
    @SerializedName("iUserNo")
    private long iUserNo;
    @SerializedName("iEdit")
    private int iEdit;
    @SerializedName("iAgentType")
    private int iAgentType;
    @SerializedName("vQRcode")
    private String vQRcode;

    public long getiUserID() {
        return iUserID;
    }

    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }

    public int getiGender() {
        return iGender;
    }

    public void setiGender(int iGender) {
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
}
