/*
 * Serializable date and user id set by the only constructor, with Lat and Lon strings assigned
 * directly afterwards.
 */
package com.evdalia.wddgsocial.main.mine.model.bean;

import java.io.Serializable;

public class RecommendUser implements Serializable {
    public String date;
    public long userId;
    public RecommendUser(String date,long userId){
        this.date = date;
        this.userId = userId;
    }
    public String Lat;
    public String Lon;
}
