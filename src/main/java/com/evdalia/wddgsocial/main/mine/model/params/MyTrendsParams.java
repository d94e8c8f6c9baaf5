/*
 * Paged request for one user's trends as seen by another user. It nests a LocationInfoParams and
 * adds LookedUserId beside the acting UserId, the same pair that MyTrendsNavi carries. All ids
 * here are int, so long ids from UserInfoBean must be narrowed before use.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 我的动态传参
 */

public class MyTrendsParams {

    /**
     * Held by reference, and null unless set.
     */
    private LocationInfoParams LocationInfo;
    private int LookedUserId;
    private int RecordIndex;
    private int RecordSize;
    private int UserId;

    public MyTrendsParams() {
    }

    /**
     * The order is location, looked-at user, index, size, current user. Four adjacent ints mean a
     * swapped pair still compiles but sends the wrong page or user. The location object is shared,
     * not copied.
     */
    public MyTrendsParams(LocationInfoParams locationInfo, int lookedUserId, int recordIndex, int recordSize, int userId) {
        LocationInfo = locationInfo;
        LookedUserId = lookedUserId;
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

    public int getLookedUserId() {
        return LookedUserId;
    }

    public void setLookedUserId(int lookedUserId) {
        LookedUserId = lookedUserId;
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
