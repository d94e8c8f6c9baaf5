/*
 * Describes one media resource of a trend being published: type code, address, original size and
 * video cover.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * des:发布动态媒体信息参数
 */
public class PublishTrendsMediaParams {
    /**
     * 媒体类型  1:图片, 2:视频
     */
    private int Type;
    /**
     * 地址
     */
    private String Url;
    /**
     * 原始图片宽
     */
    private int Width;
    /**
     * 原始图片高
     */
    private int Height;
    /**
     * 视频封面
     */
    private String Cover;

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    /**
     * getHigh and setHigh read and write the Height field, and getVideoCoverUrl and
     * setVideoCoverUrl below read and write Cover, so the accessor names differ from the field
     * names.
     */
    public int getHigh() {
        return Height;
    }

    public void setHigh(int high) {
        this.Height = high;
    }

    public String getVideoCoverUrl() {
        return Cover;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.Cover = videoCoverUrl;
    }

    public PublishTrendsMediaParams() {

    }

    /**
     * Sets only type and url; Width and Height stay 0 and Cover stays null until their setters
     * run.
     */
    public PublishTrendsMediaParams(int type, String url) {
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
}
