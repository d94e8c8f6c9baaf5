/*
 * Serializable public-field user entry: id, IM id, name, avatar, gender, distance and online text,
 * a BizType code and an IsSend flag.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.io.Serializable;

public class StrangerListBean implements Serializable {

    public int BizType;
    public String DistanceStr;
    public int Gender;
    public String ImId;
    public String NickName;
    public String OnlineStsDesc;
    public String UserAvatar;
    public long UserId;
    public boolean IsSend;

}
