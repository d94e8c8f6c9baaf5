/*
 * Holds one user's profile as a plain record: identity numbers, account and messaging strings,
 * profile text, coordinates, online status, audit fields, an experience count and labels. Values
 * go in and out through getter and setter pairs that copy the value or reference without any
 * checks. Two public label fields are read and written directly instead. Nothing is derived or
 * validated here, and toString is the only method with logic.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance travel whole through Java serialization. Every field
 * type used here (primitives, String, List) can be serialized, provided the list and its elements
 * are serializable too.
 */
public class UserInfoBean implements Serializable {

    /**
     * UserId and UserNo are separate long values, and nothing here links them, so setting one
     * never changes the other.
     */
    private long UserId;
    private long UserNo;
    /**
     * UserType, BizType, Gender, IsEdit, OnlineSts and IsDeleted are plain ints whose allowed
     * codes are not defined in this class; an unset one reads as 0.
     */
    private int UserType;
    private int BizType;
    private String ImId;
    private String ImToken;
    private String Mobile;
    private String NickName;
    private int Gender;
    private String Introduction;
    private String Constellation;
    private int Height;
    private String UserAvatar;
    private String QrCode;
    private int IsEdit;
    /**
     * Coordinates are doubles here, while the request classes in this package carry them as
     * Strings, so moving a value between them needs an explicit conversion; for example,
     * String.valueOf(30.25) gives "30.25".
     */
    private double Lat;
    private double Lon;
    private int OnlineSts;
    /**
     * Login, sign-out, create and modify times are kept as raw Strings, and this class never
     * parses or orders them.
     */
    private String LoginInTm;
    private String SignOutTm;
    private long CreateId;
    private String CreateTm;
    private long ModifyId;
    private String ModifyTm;
    private int IsDeleted;
    private long UserExperienceNum;
    /**
     * OnlineStsDesc and DistanceStr are independent Strings; nothing here keeps OnlineStsDesc in
     * step with OnlineSts, so changing one leaves the other as it was.
     */
    private String OnlineStsDesc;
    private String DistanceStr;
    private long BrokerUserId;
    private String AliasName;
    /**
     * IsFinishLabel and UserLabels are public with no accessors and are left out of toString, so
     * callers reach them directly and they never appear in its output.
     */
    public int IsFinishLabel;// 是否设置标签
    /**
     * The list is held by reference, so a change made through any other holder of the same list
     * shows up here; it is null until assigned.
     */
    public List<LabelConfigBean> UserLabels;// 标签列表

    public long getUserId() {
        return UserId;
    }

    /**
     * Like every setter in this class, this stores the argument as given, with no range or null
     * check.
     */
    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getUserNo() {
        return UserNo;
    }

    public void setUserNo(long userNo) {
        UserNo = userNo;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
    /**
     * Builds one line listing all thirty private fields in declaration order. Strings are wrapped
     * in single quotes, and a null one prints as 'null'. A fresh instance therefore gives
     * UserInfoBean{UserId=0, UserNo=0, UserType=0, BizType=0, ImId='null', ..., Lat=0.0, Lon=0.0,
     * ...}. A new field appears here only if it is added to this concatenation by hand.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "UserId=" + UserId +
                ", UserNo=" + UserNo +
                ", UserType=" + UserType +
                ", BizType=" + BizType +
                ", ImId='" + ImId + '\'' +
                ", ImToken='" + ImToken + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Gender=" + Gender +
                ", Introduction='" + Introduction + '\'' +
                ", Constellation='" + Constellation + '\'' +
                ", Height=" + Height +
                ", UserAvatar='" + UserAvatar + '\'' +
                ", QrCode='" + QrCode + '\'' +
                ", IsEdit=" + IsEdit +
                ", Lat=" + Lat +
                ", Lon=" + Lon +
                ", OnlineSts=" + OnlineSts +
                ", LoginInTm='" + LoginInTm + '\'' +
                ", SignOutTm='" + SignOutTm + '\'' +
                ", CreateId=" + CreateId +
                ", CreateTm='" + CreateTm + '\'' +
                ", ModifyId=" + ModifyId +
                ", ModifyTm='" + ModifyTm + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", UserExperienceNum=" + UserExperienceNum +
                ", OnlineStsDesc='" + OnlineStsDesc + '\'' +
                ", DistanceStr='" + DistanceStr + '\'' +
                ", BrokerUserId=" + BrokerUserId +
                ", AliasName='" + AliasName + '\'' +
                '}';
    }

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int bizType) {
        BizType = bizType;
    }

    public String getImId() {
        return ImId;
    }

    public void setImId(String imId) {
        ImId = imId;
    }

    public String getImToken() {
        return ImToken;
    }

    public void setImToken(String imToken) {
        ImToken = imToken;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getConstellation() {
        return Constellation;
    }

    public void setConstellation(String constellation) {
        Constellation = constellation;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String qrCode) {
        QrCode = qrCode;
    }

    public int getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(int isEdit) {
        IsEdit = isEdit;
    }

    public double getLat() {
        return Lat;
    }

    /**
     * Accepts any double, including NaN or values outside -90 to 90, since no range is enforced.
     */
    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public int getOnlineSts() {
        return OnlineSts;
    }

    public void setOnlineSts(int onlineSts) {
        OnlineSts = onlineSts;
    }

    public String getLoginInTm() {
        return LoginInTm;
    }

    public void setLoginInTm(String loginInTm) {
        LoginInTm = loginInTm;
    }

    public String getSignOutTm() {
        return SignOutTm;
    }

    public void setSignOutTm(String signOutTm) {
        SignOutTm = signOutTm;
    }

    public long getCreateId() {
        return CreateId;
    }

    public void setCreateId(long createId) {
        CreateId = createId;
    }

    public String getCreateTm() {
        return CreateTm;
    }

    public void setCreateTm(String createTm) {
        CreateTm = createTm;
    }

    public long getModifyId() {
        return ModifyId;
    }

    public void setModifyId(long modifyId) {
        ModifyId = modifyId;
    }

    public String getModifyTm() {
        return ModifyTm;
    }

    public void setModifyTm(String modifyTm) {
        ModifyTm = modifyTm;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }

    public long getUserExperienceNum() {
        return UserExperienceNum;
    }

    public void setUserExperienceNum(long userExperienceNum) {
        UserExperienceNum = userExperienceNum;
    }

    public String getOnlineStsDesc() {
        return OnlineStsDesc;
    }

    public void setOnlineStsDesc(String onlineStsDesc) {
        OnlineStsDesc = onlineStsDesc;
    }

    public String getDistanceStr() {
        return DistanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        DistanceStr = distanceStr;
    }

    public long getBrokerUserId() {
        return BrokerUserId;
    }

    public void setBrokerUserId(long brokerUserId) {
        BrokerUserId = brokerUserId;
    }

    public String getAliasName() {
        return AliasName;
    }

    public void setAliasName(String aliasName) {
        AliasName = aliasName;
    }
}
