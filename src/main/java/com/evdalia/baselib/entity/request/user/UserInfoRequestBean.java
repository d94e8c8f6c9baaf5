/*
 * Holds the user profile fields sent in a request: gender, user ID, signature, QR code, avatar,
 * nickname and phone number. Values pass through the setters unchecked, so the int and long fields
 * read 0 and the String fields read null until they are set.
 */
package com.evdalia.baselib.entity.request.user;

public class UserInfoRequestBean {
    private int igender;//	性别	Int	是
    /**
     * Because this is a primitive long, a bean whose ID was never set carries user ID 0 rather
     * than an empty value.
     */
    private long iuserid;//	要读取的UserID或者当前用户编码	Long	是
    private String vpersonalitysignature;//	用户个性签名	String	否
    private String vqrcode;//	二维码	String	否
    private String vuseravatar;//	用户头像地址	String	否
    private String vusernickname;//	用户昵称	String	是
    /**
     * Stored as a String, so leading zeros and a plus sign are kept exactly as given.
     */
    private String vuserphonenumber;//	用户手机号

    public int getIgender() {
        return igender;
    }

    public void setIgender(int igender) {
        this.igender = igender;
    }

    public long getIuserid() {
        return iuserid;
    }

    public void setIuserid(long iuserid) {
        this.iuserid = iuserid;
    }

    public String getVpersonalitysignature() {
        return vpersonalitysignature;
    }

    public void setVpersonalitysignature(String vpersonalitysignature) {
        this.vpersonalitysignature = vpersonalitysignature;
    }

    public String getVqrcode() {
        return vqrcode;
    }

    public void setVqrcode(String vqrcode) {
        this.vqrcode = vqrcode;
    }

    public String getVuseravatar() {
        return vuseravatar;
    }

    public void setVuseravatar(String vuseravatar) {
        this.vuseravatar = vuseravatar;
    }

    public String getVusernickname() {
        return vusernickname;
    }

    public void setVusernickname(String vusernickname) {
        this.vusernickname = vusernickname;
    }

    public String getVuserphonenumber() {
        return vuserphonenumber;
    }

    public void setVuserphonenumber(String vuserphonenumber) {
        this.vuserphonenumber = vuserphonenumber;
    }
}
