/*
 * Request data for sign-in. The seven fields are filled either through the all-fields constructor
 * or through the individual setters.
 */
package com.evdalia.wddgsocial.signin.model.params;

public class SignInParams {

    /**
     * DivNum : 0
     * Lat : 0
     * Lon : 0
     * Mobile : string
     * PlatType : 0
     * RegType : 0
     * VCode : string
     */

    private String DivNum;
    /**
     * Lat and Lon are Strings here, although the sample comment shows numeric values. The caller
     * must format them.
     */
    private String Lat;
    private String Lon;
    private String Mobile;
    private int PlatType;
    private int RegType;
    private String VCode;

    /**
     * Leaves the String fields null and both int fields 0.
     */
    public SignInParams() {
    }

    /**
     * Arguments run divNum, lat, lon, mobile, platType, regType, VCode. The two ints sit side by
     * side, so passing them in swapped order still compiles.
     */
    public SignInParams(String divNum, String lat, String lon, String mobile, int platType, int regType, String VCode) {
        DivNum = divNum;
        Lat = lat;
        Lon = lon;
        Mobile = mobile;
        PlatType = platType;
        RegType = regType;
        // Only this assignment needs this., because the parameter VCode shadows the field.
        this.VCode = VCode;
    }

    public String getDivNum() {
        return DivNum;
    }

    public void setDivNum(String DivNum) {
        this.DivNum = DivNum;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String Lon) {
        this.Lon = Lon;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getPlatType() {
        return PlatType;
    }

    public void setPlatType(int PlatType) {
        this.PlatType = PlatType;
    }

    public int getRegType() {
        return RegType;
    }

    public void setRegType(int RegType) {
        this.RegType = RegType;
    }

    public String getVCode() {
        return VCode;
    }

    public void setVCode(String VCode) {
        this.VCode = VCode;
    }


}
