/*
 * Holds one user's profile record as private fields, each with a plain getter and setter. Nothing
 * here checks, converts or derives a value: each setter stores what it is given and each getter
 * returns it. Until set, every String field is null, every int is 0 and Lat and Lon are 0.0.
 */
package com.evdalia.wddgsocial.main.sessions.model.bean;

public class QueryUserByQrBean {

    /**
     * Identifiers and type codes are plain ints; this class gives no range or meaning to their
     * values.
     */
    private int UserId;
    private int UserNo;
    private int UserType;
    private int BizType;
    /**
     * Strings are stored and returned as given, so null or empty values pass through unchanged.
     */
    private String ImId;
    private String ImToken;
    private String Mobile;
    private String NickName;
    private int Gender;
    private String Introduction;
    private String UserAvatar;
    private String QrCode;
    /**
     * Kept as an int rather than a boolean, so any integer can be stored here.
     */
    private int IsEdit;
    /**
     * Coordinates are doubles with no range check, so out-of-range values are accepted and an
     * unset pair reads as 0.0, 0.0.
     */
    private double Lat;
    private double Lon;
    private int OnlineSts;
    /**
     * Time values are kept as unparsed strings; no format is enforced and nothing in this class
     * parses them.
     */
    private String LoginInTm;
    private String SignOutTm;
    private String CreateTm;
    private String ModifyTm;

    public int getUserId() {
        return UserId;
    }

    /**
     * Setter parameters carry the same names as the fields, so this. is needed to assign the field
     * instead of the parameter.
     */
    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getUserNo() {
        return UserNo;
    }

    public void setUserNo(int UserNo) {
        this.UserNo = UserNo;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int BizType) {
        this.BizType = BizType;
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

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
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

    public int getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(int IsEdit) {
        this.IsEdit = IsEdit;
    }

    public double getLat() {
        return Lat;
    }

    /**
     * Like the other setters, this overwrites the stored value with no validation.
     */
    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double Lon) {
        this.Lon = Lon;
    }

    public int getOnlineSts() {
        return OnlineSts;
    }

    public void setOnlineSts(int OnlineSts) {
        this.OnlineSts = OnlineSts;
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

    /**
     * Overwrites the stored string with no null check, as every other String setter here does.
     */
    public void setModifyTm(String ModifyTm) {
        this.ModifyTm = ModifyTm;
    }
}
