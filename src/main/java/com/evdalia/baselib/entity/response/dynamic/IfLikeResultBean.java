/*
 * Holds a single boolean like flag, false until setbLikeFlag is called; the class is not
 * Serializable.
 */
package com.evdalia.baselib.entity.response.dynamic;

public class IfLikeResultBean{
    private boolean bLikeFlag;

    public boolean isbLikeFlag() {
        return bLikeFlag;
    }

    public void setbLikeFlag(boolean bLikeFlag) {
        this.bLikeFlag = bLikeFlag;
    }
}
