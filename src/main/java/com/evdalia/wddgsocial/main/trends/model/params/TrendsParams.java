/*
 * Carries the request data for the dynamics list: a business type, a request type and the caller's
 * coordinates. Unlike the detail beans, latitude and longitude are kept here as two flat strings,
 * not as a nested TrendsDetailLocationInfoParams.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * 动态列表的参数
 */
public class TrendsParams {

    /**
     * BizType : 1
     * Lat : 2
     * Lon : 3
     * RequestType : 4
     */

    private int BizType;//业务类型
    private String Lat;//纬度
    private String Lon;//经度
    /**
     * Kept as a bare int. This class gives its values no meaning and checks none of them.
     */
    private int RequestType;//请求类型

    public TrendsParams() {
    }

    public TrendsParams(int bizType, String lat, String lon, int requestType) {
        BizType = bizType;
        Lat = lat;
        Lon = lon;
        RequestType = requestType;
    }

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
}
