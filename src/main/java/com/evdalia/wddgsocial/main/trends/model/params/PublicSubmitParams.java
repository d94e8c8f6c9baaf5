/*
 * Bundles a trend submission: business id, text, type codes, the submitting user id and a list of
 * UrlList media items, held as long, String and list values with plain getters and setters. It
 * implements Serializable without a serialVersionUID, so changing its fields changes the computed
 * one.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

import com.evdalia.wddgsocial.main.trends.model.bean.UrlList;

import java.io.Serializable;
import java.util.List;

public class PublicSubmitParams implements Serializable{
    private long BizID;
    private String Content;
    private long SecType;
    private long Type;
    /**
     * The field shares its name with its element type UrlList; Java reads the name by context, and
     * where both a variable and a type would fit, such as UrlList.size(), it means this field.
     */
    private List<UrlList> UrlList;
    private long UserId;

    public long getBizID() {
        return BizID;
    }

    public void setBizID(long bizID) {
        BizID = bizID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getSecType() {
        return SecType;
    }

    public void setSecType(long secType) {
        SecType = secType;
    }

    public long getType() {
        return Type;
    }

    public void setType(long type) {
        Type = type;
    }

    public List<UrlList> getUrlList() {
        return UrlList;
    }

    public void setUrlList(List<UrlList> urlList) {
        UrlList = urlList;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        return "PublicSubmitParams{" +
                "BizID=" + BizID +
                ", Content='" + Content + '\'' +
                ", SecType=" + SecType +
                ", Type=" + Type +
                ", UrlList=" + UrlList +
                ", UserId=" + UserId +
                '}';
    }
}
