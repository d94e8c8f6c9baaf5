/*
 * Flat record of one user's profile, account, location, presence and audit data, looked up by IM
 * id. Every value is stored exactly as set and returned unchanged. No method derives one field
 * from another, checks a range or converts a format. Apart from the public UserLabels list, each
 * field is reached only through its getter and setter pair.
 */
package com.evdalia.wddgsocial.main.sessions.contact.model.bean;

import com.evdalia.wddgsocial.main.mine.model.bean.LabelConfigBean;

import java.util.List;

public class LoadUserInfoByImIdBean {
    /**
     * Ids here are int, while GetLimitParam and SubUserInfoParam carry user ids as long. Moving a
     * value from those classes into this bean therefore needs an explicit narrowing cast.
     */
    private int UserId;
    private int UserNo;
    private int UserType;
    private int BizType;
    /**
     * The IM id and its token are kept as separate strings. Setting one never changes the other.
     */
    private String ImId;
    private String ImToken;
    private String Mobile ;
    private String NickName ;
    private int Gender ;
    private String Introduction;
    private String Constellation ;
    private int Height ;
    private String UserAvatar ;
    private String QrCode ;
    /**
     * IsEdit and IsDeleted are ints, not booleans. Any meaning given to their values comes from
     * whoever sets them, since this class never reads them.
     */
    private int IsEdit ;
    /**
     * Lat and Lon default to 0.0. An unset position therefore reads the same as a real point at
     * 0,0.
     */
    private double Lat ;
    private double Lon ;
    /**
     * OnlineSts and OnlineStsDesc are stored independently. Setting the number does not update the
     * text, so the two can disagree.
     */
    private int OnlineSts ;
    /**
     * Login, sign-out, create and modify times are all kept as unparsed strings. Any parsing has
     * to happen in the caller, which must also handle null.
     */
    private String LoginInTm ;
    private String SignOutTm;
    private int CreateId ;
    private String CreateTm ;
    private int ModifyId ;
    private String ModifyTm ;
    private int IsDeleted ;
    private int UserExperienceNum;
    /**
     * This is the only public field, and it has no getter or setter. Callers read and assign the
     * list directly, and it stays null until assigned.
     */
    public List<LabelConfigBean> UserLabels;
    private int BrokerUserId;
    private String OnlineStsDesc;
    /**
     * DistanceStr is ready-made text. It is not computed from Lat and Lon here, so changing the
     * coordinates leaves it as it was.
     */
    private String DistanceStr ;
    /**
     * AliasName is independent of NickName. Either one can be null while the other is set.
     */
    private String AliasName ;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getUserNo() {
        return UserNo;
    }

    public void setUserNo(int userNo) {
        UserNo = userNo;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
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

    public int getCreateId() {
        return CreateId;
    }

    public void setCreateId(int createId) {
        CreateId = createId;
    }

    public String getCreateTm() {
        return CreateTm;
    }

    public void setCreateTm(String createTm) {
        CreateTm = createTm;
    }

    public int getModifyId() {
        return ModifyId;
    }

    public void setModifyId(int modifyId) {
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

    public int getUserExperienceNum() {
        return UserExperienceNum;
    }

    public void setUserExperienceNum(int userExperienceNum) {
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

    public int getBrokerUserId() {
        return BrokerUserId;
    }

    public void setBrokerUserId(int brokerUserId) {
        BrokerUserId = brokerUserId;
    }

    public String getAliasName() {
        return AliasName;
    }

    public void setAliasName(String aliasName) {
        AliasName = aliasName;
    }
}
