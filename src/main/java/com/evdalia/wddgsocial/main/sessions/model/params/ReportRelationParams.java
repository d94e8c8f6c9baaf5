/*
 * Carries four numbers, BizID, Type, UserId and SecType, as a serializable parameter object with
 * getters, setters and a toString that prints all four.
 */
package com.evdalia.wddgsocial.main.sessions.model.params;

import java.io.Serializable;

public class ReportRelationParams implements Serializable {

    private int BizID;
    private int Type;
    /**
     * Held as long, so the setter accepts the full long range, while the three-argument
     * constructor takes only an int.
     */
    private long UserId;
    private int SecType;

    /**
     * Leaves every field at 0 so that setters can fill them afterwards.
     */
    public ReportRelationParams() {
    }

    /**
     * SecType stays 0 here, and the int userId widens to long on assignment.
     */
    public ReportRelationParams(int bizID, int type, int userId) {
        BizID = bizID;
        Type = type;
        UserId = userId;
    }

    public int getBizID() {
        return BizID;
    }

    public void setBizID(int bizID) {
        BizID = bizID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getSecType() {
        return SecType;
    }

    public void setSecType(int secType) {
        SecType = secType;
    }

    @Override
    public String toString() {
        return "ReportRelationParams{" +
                "BizID=" + BizID +
                ", Type=" + Type +
                ", UserId=" + UserId +
                ", SecType=" + SecType +
                '}';
    }
}
