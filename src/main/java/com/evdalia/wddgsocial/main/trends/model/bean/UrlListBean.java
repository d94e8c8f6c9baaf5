/*
 * Describes one media element in a trend's UrlList: a type code, address, width, height and cover,
 * each with a plain getter and setter and no validation.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.io.Serializable;

public class UrlListBean implements Serializable {
    /**
     * 类型
     */
    private int Type;
    /**
     * 地址
     */
    private String Url;

    /**
     * 宽
     */
    private int Width;
    /**
     * 高
     */
    private int Height;

    /**
     * 视频封面
     */
    private String Cover;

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

    /**
     * Width and Height default to 0 when unset, so code that derives an aspect ratio from them
     * must guard against dividing by zero.
     */
    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }
}
