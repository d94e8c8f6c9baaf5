/*
 * Paged request for a user's experience records: a start value, a page size and a long user id.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 经验详情参数
 */

public class ExpDetailParams {

    /**
     * RecordIndex and RecordSize are passed through unchanged, with no check for negative or zero
     * values; how the index counts is not defined here.
     */
    private int RecordIndex;
    private int RecordSize;
    private long UserId;

    public ExpDetailParams() {
    }

    /**
     * The order is index, size, then user id. The first two are both int, so swapping them
     * compiles but requests a different page.
     */
    public ExpDetailParams(int recordIndex, int recordSize, long userId) {
        RecordIndex = recordIndex;
        RecordSize = recordSize;
        UserId = userId;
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

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
