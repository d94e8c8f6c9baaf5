/*
 * Groups the request values for fetching a trend's like list: the trend id, a record index and
 * record size, and the requesting user id.
 */
package com.evdalia.wddgsocial.main.trends.model.params;

/**
 * des:获取点赞列表参数
 */
public class SupportListParams {
    /**
     * 动态ID
     */
    private int DyId;
    /**
     * 记录索引
     */
    private int RecordIndex;
    /**
     * 记录大小
     */
    private int RecordSize;
    /**
     * 用户ID
     */
    private int UserId;

    public SupportListParams() {

    }

    /**
     * Four int parameters in the order dyId, recordIndex, recordSize, userId; swapping any two
     * compiles, so keep that order; the no-argument form leaves all four at 0.
     */
    public SupportListParams(int dyId, int recordIndex, int recordSize, int userId) {
        DyId = dyId;
        RecordIndex = recordIndex;
        RecordSize = recordSize;
        UserId = userId;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int dyId) {
        DyId = dyId;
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
