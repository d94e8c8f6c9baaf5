/*
 * Serializable record for one entry of a red-envelope list. It holds the user's name, avatar,
 * amount, user id, IM id and creation time, plus record ids. The fields are plain values set
 * through setters, with no validation or conversion.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

import java.io.Serializable;

public class TakeRedEnvelopeList implements Serializable {

    private String UserName;
    private String Avatar;
    private double Amount;
    /**
     * UserId is a number, while ImId keeps the separate messaging identity as a string.
     */
    private long UserId;
    private String ImId;
    /**
     * The creation time stays a String and is never parsed here, so its format is whatever the
     * setter receives.
     */
    private String CreateTm;
    private int Id;
    private long CreatedId;
    private int ModifyId;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public long getCreatedId() {
        return CreatedId;
    }

    public void setCreatedId(long createdId) {
        CreatedId = createdId;
    }

    public String getImId() {
        return ImId;
    }

    public void setImId(String imId) {
        ImId = imId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getCreateTm() {
        return CreateTm;
    }

    public void setCreateTm(String createTm) {
        CreateTm = createTm;
    }

    /**
     * Id and ModifyId have setters but no getters, so once set they cannot be read through this
     * class.
     */
    public void setId(int id) {
        Id = id;
    }

    public void setModifyId(int modifyId) {
        ModifyId = modifyId;
    }
}
