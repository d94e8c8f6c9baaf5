/*
 * Paged request for a user's supports. It nests a LocationInfoParams with int paging values and an
 * int user id. Every value is stored as given and never checked.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 我的点赞 传参
 */

public class MySupportsParams {

    /**
     * May be null when the no-arg constructor is used and no setter follows.
     */
    private LocationInfoParams LocationInfo;
    private int RecordIndex;
    private int RecordSize;
    private int UserId;

    public MySupportsParams() {
    }

    /**
     * Stores the same LocationInfoParams object, not a copy, so later changes to it show through
     * here. The three trailing ints are index, size and user id, in that order, and swapping them
     * compiles silently.
     */
    public MySupportsParams(LocationInfoParams locationInfo, int recordIndex, int recordSize, int userId) {
        LocationInfo = locationInfo;
        RecordIndex = recordIndex;
        RecordSize = recordSize;
        UserId = userId;
    }


    public LocationInfoParams getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(LocationInfoParams locationInfo) {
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
