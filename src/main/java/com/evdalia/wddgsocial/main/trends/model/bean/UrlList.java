/*
 * Describes one media item of a submitted trend by Type, Url and AllTime; the only constructor
 * takes type and url, so there is no no-argument form and AllTime stays null until setAllTime is
 * called.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

public class UrlList {
    private int Type;
    private String Url;
    private String AllTime;

    public UrlList(int type, String url) {
        Type = type;
        Url = url;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getAllTime() {
        return AllTime;
    }

    public void setAllTime(String allTime) {
        AllTime = allTime;
    }
}
