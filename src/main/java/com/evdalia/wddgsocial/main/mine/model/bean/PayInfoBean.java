/*
 * Serializable account record holding an account id, name and type, a creation stamp as text, a
 * fund record id and a user id, with getters, setters and a readable toString.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing a field breaks the reading of objects written before the change.
 */
public class PayInfoBean implements Serializable {

    private String AccId;
    private String AccName;
    private int AccType;
    private String CreatedTm;
    private int UserFundId;
    private long UserId;

    public String getAccId() {
        return AccId;
    }

    public void setAccId(String accId) {
        AccId = accId;
    }

    public String getAccName() {
        return AccName;
    }

    public void setAccName(String accName) {
        AccName = accName;
    }

    public int getAccType() {
        return AccType;
    }

    public void setAccType(int accType) {
        AccType = accType;
    }

    public String getCreatedTm() {
        return CreatedTm;
    }

    public void setCreatedTm(String createdTm) {
        CreatedTm = createdTm;
    }

    public int getUserFundId() {
        return UserFundId;
    }

    public void setUserFundId(int userFundId) {
        UserFundId = userFundId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        // Quotes the String fields and prints numbers bare, and a null String shows as 'null':
        // AccId null and AccType 2 give PayInfoBean{AccId='null', ..., AccType=2, ...}.
        return "PayInfoBean{" +
                "AccId='" + AccId + '\'' +
                ", AccName='" + AccName + '\'' +
                ", AccType=" + AccType +
                ", CreatedTm='" + CreatedTm + '\'' +
                ", UserFundId=" + UserFundId +
                ", UserId=" + UserId +
                '}';
    }
}
