/*
 * Carries the request data for the top part of a dynamic's detail view: the dynamic id, the user
 * id and the caller's coordinates. It shares its location type with TrendsDetailBottomParams but
 * has no paging window or comment list.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * 动态详情顶部的参数
 */
public class TrendsDetailTopParams {

    /**
     * DyId : 1
     * LocationInfo : {"Lat":"2","Lon":"3"}
     * UserId : 4
     */

    private int DyId;//动态id
    /**
     * Stays null unless it is set by the three-argument constructor or by setLocationInfo.
     */
    private TrendsDetailLocationInfoParams LocationInfo;//经纬度信息实体类参数
    private int UserId;//用户id

    public TrendsDetailTopParams() {
    }

    public TrendsDetailTopParams(int dyId, TrendsDetailLocationInfoParams locationInfo, int userId) {
        DyId = dyId;
        LocationInfo = locationInfo;
        UserId = userId;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int dyId) {
        DyId = dyId;
    }

    public TrendsDetailLocationInfoParams getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(TrendsDetailLocationInfoParams locationInfo) {
        LocationInfo = locationInfo;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
