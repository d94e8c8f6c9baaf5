/*
 * Holds a report's int Type code and two long ids, DyUserId and DyId. getTypeStr turns the Type
 * code into a short string key.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.io.Serializable;

/**
 * @ClassName ReportModel
 */

public class ReportModel implements Serializable {

    /**
     * Type : 1
     * DyUserId : 77346
     * DyId : 53785
     */

    private int Type;
    /**
     * DyUserId and DyId are long here, while the other beans in this package keep such ids as int.
     */
    private long DyUserId;
    private long DyId;

    /**
     * Maps Type to a key with a switch. 3, 4 and 5 all give usercomp, 6 gives dycomp, 7 groupcomp,
     * 8 dynotsee and 9 comcomp. Types 1 and 2, any other value, and the unset default 0 all return
     * the empty string, so the result cannot tell these cases apart.
     */
    public String getTypeStr(){
        String str = "";
        switch (Type) {
            case 1:
                str = "";
                break;
            case 2:
                str = "";
                break;
            case 3:
                str = "usercomp";
                break;
            case 4:
                str = "usercomp";
                break;
            case 5:
                str = "usercomp";
                break;
            case 6:
                str = "dycomp";
                break;
            case 7:
                str = "groupcomp";
                break;
            case 8:
                str = "dynotsee";
                break;
            case 9:
                str = "comcomp";
                break;
        }
        return str;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }

    public long getDyUserId() {
        return DyUserId;
    }

    public void setDyUserId(long DyUserId) {
        this.DyUserId = DyUserId;
    }

    public long getDyId() {
        return DyId;
    }

    public void setDyId(long DyId) {
        this.DyId = DyId;
    }

    @Override
    public String toString() {
        return "ReportModel{" +
                "Type=" + Type +
                ", DyUserId=" + DyUserId +
                ", DyId=" + DyId +
                '}';
    }
}
