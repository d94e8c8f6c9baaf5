/*
 * Carries the request data for the lower part of a dynamic's detail view: the dynamic and user
 * ids, the caller's coordinates as a nested TrendsDetailLocationInfoParams, a paging window and a
 * list of comment ids. It is a plain mutable bean with no checks, so every value is passed on
 * exactly as it was set.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

import java.util.List;

/**
 * 动态请求底部参数
 */
public class TrendsDetailBottomParams {

    /**
     * CommentIdList : [1,2,3]
     * DyId : 12
     * LocationInfo : {"Lat":"","Lon":""}
     * RecordIndex : 10
     * RecordSize : 20
     * UserId : 11
     */

    private List<Integer> CommentIdList;//评论的评论id集合
    private int DyId;//动态id
    /**
     * May be null: the no-arg constructor leaves it so, and nothing in this class fills it in.
     */
    private TrendsDetailLocationInfoParams LocationInfo;//经纬度参数
    /**
     * Works with RecordSize to pick a page. Neither is range-checked, so the sample's 10 and 20
     * are passed on unchanged, and so would 0 or a negative value be.
     */
    private int RecordIndex;//当前页索引
    private int RecordSize;//一页内容条数
    private int UserId;//用户Id

    public TrendsDetailBottomParams() {
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in this
     * object.
     */
    public TrendsDetailBottomParams(List<Integer> commentIdList, int dyId, TrendsDetailLocationInfoParams locationInfo, int recordIndex, int recordSize, int userId) {
        CommentIdList = commentIdList;
        DyId = dyId;
        LocationInfo = locationInfo;
        RecordIndex = recordIndex;
        RecordSize = recordSize;
        UserId = userId;
    }

    public List<Integer> getCommentIdList() {
        return CommentIdList;
    }

    public void setCommentIdList(List<Integer> commentIdList) {
        CommentIdList = commentIdList;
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

    public int getRecordIndex() {
        return RecordIndex;
    }

    public void setRecordIndex(int recordIndex) {
        RecordIndex = recordIndex;
    }

    public int getRecordSize() {
        return RecordSize;
    }

    public void setRecordSize(int recordSize) {
        RecordSize = recordSize;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
