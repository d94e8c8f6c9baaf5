/*
 * Holds the request values for the nearby and topic trend lists: a business type, latitude and
 * longitude as strings, a request type and a label name.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 *
 * 不是Topic，是找附近、话题中的请求参数
 */

public class TopicTrendsParams {
    /**
     * 业务类型
     * 1：啪啪啪
     * 2：动态
     */
    public int BizType;
    /**
     * Every field is public and also has a getter and setter, so writes through either path land
     * in the same field; RequestType has no documented codes here.
     */
    public String Lat;
    public String Lon;
    public int RequestType;
    /**
     * 动态标签名
     */
    public String Label;

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int bizType) {
        BizType = bizType;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public int getRequestType() {
        return RequestType;
    }

    public void setRequestType(int requestType) {
        RequestType = requestType;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }
}
