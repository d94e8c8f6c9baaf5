/*
 * Describes a user by ID, nickname, avatar path, gender code, a string ID, membership status code
 * and a float location.
 */
package com.evdalia.baselib.entity.response;

public class UserInfoEntity {
    private long iUserID;        //用户ID

    private String vNickName;        //用户昵称

    private String vAvataPath;        //用户头像地址

    /**
     * Since int defaults to 0, an entity whose gender was never set reads the same as an explicit
     * 0; eType likewise reads 0, the temporary status, until set.
     */
    private int eGender;        //性别 0 =女 1 =男

    private String vWYUserID;        //网易ID

    private int eType;       //会员状态 0 临时 1 正常


    /**
     * A float keeps about 7 significant digits: near 116 degrees its step is 2^-17, about
     * 0.0000076 degrees or under a metre, so any finer input is rounded.
     */
    private float dLongitude;          // 经度
    private float dLatitude;          // 纬度



    public long getiUserID() {
        return iUserID;
    }

    public void setiUserID(long iUserID) {
        this.iUserID = iUserID;
    }

    public String getvNickName() {
        return vNickName;
    }

    public void setvNickName(String vNickName) {
        this.vNickName = vNickName;
    }

    public String getvAvataPath() {
        return vAvataPath;
    }

    public void setvAvataPath(String vAvataPath) {
        this.vAvataPath = vAvataPath;
    }

    public int geteGender() {
        return eGender;
    }

    public void seteGender(int eGender) {
        this.eGender = eGender;
    }

    public int geteType() {
        return eType;
    }

    public void seteType(int eType) {
        this.eType = eType;
    }

    public float getdLongitude() {
        return dLongitude;
    }

    public void setdLongitude(float dLongitude) {
        this.dLongitude = dLongitude;
    }

    public float getdLatitude() {
        return dLatitude;
    }

    public void setdLatitude(float dLatitude) {
        this.dLatitude = dLatitude;
    }

    public String getvWYUserID() {
        return vWYUserID;
    }

    public void setvWYUserID(String vWYUserID) {
        this.vWYUserID = vWYUserID;
    }
}
