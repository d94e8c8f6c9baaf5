/*
 * Data holder for one recommended user, with a getter and setter for each field and no logic or
 * validation.
 */
package com.evdalia.wddgsocial.signin.model.bean;

public class RecommendFriendsBean {

    /**
     * UserId : 0
     * UserNo : 0
     * ImId : string
     * ImToken : string
     * Mobile : string
     * NickName : string
     * Gender : 0
     * UserAvatar : string
     * QrCode : string
     * Lat : 0
     * Lon : 0
     */

    private long UserId;
    /**
     * The long, int and double fields read 0 until set, and the String fields read null.
     */
    private long UserNo;
    private String ImId;
    private String ImToken;
    private String Mobile;
    private String NickName;
    /**
     * Gender is a bare int; no mapping of its values appears here.
     */
    private int Gender;
    private String UserAvatar;
    private String QrCode;
    /**
     * Lat and Lon are doubles here but Strings in SignInParams, so copying between the two needs a
     * conversion.
     */
    private double Lat;
    private double Lon;
    /**
     * The four Tm fields are kept as unparsed strings and are not listed in the sample comment
     * above.
     */
    private String LoginInTm;
    private String SignOutTm;
    private String CreateTm;
    private String ModifyTm;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        // The parameter has the same name as the field, so this. is what makes the assignment
        // reach the field. Without it the parameter would be assigned to itself and the field
        // would stay 0. The same holds for every setter in this class.
        this.UserId = UserId;
    }

    public long getUserNo() {
        return UserNo;
    }

    public void setUserNo(long UserNo) {
        this.UserNo = UserNo;
    }

    public String getImId() {
        return ImId;
    }

    public void setImId(String ImId) {
        this.ImId = ImId;
    }

    public String getImToken() {
        return ImToken;
    }

    public void setImToken(String ImToken) {
        this.ImToken = ImToken;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String UserAvatar) {
        this.UserAvatar = UserAvatar;
    }

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String QrCode) {
        this.QrCode = QrCode;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double Lon) {
        this.Lon = Lon;
    }

    public String getLoginInTm() {
        return LoginInTm;
    }

    public void setLoginInTm(String LoginInTm) {
        this.LoginInTm = LoginInTm;
    }

    public String getSignOutTm() {
        return SignOutTm;
    }

    public void setSignOutTm(String SignOutTm) {
        this.SignOutTm = SignOutTm;
    }

    public String getCreateTm() {
        return CreateTm;
    }

    public void setCreateTm(String CreateTm) {
        this.CreateTm = CreateTm;
    }

    public String getModifyTm() {
        return ModifyTm;
    }

    public void setModifyTm(String ModifyTm) {
        this.ModifyTm = ModifyTm;
    }
}
