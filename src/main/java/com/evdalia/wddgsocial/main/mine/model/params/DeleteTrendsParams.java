/*
 * Request identifying one trend by DyId together with the acting user's id.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 删除动态参数类
 */

public class DeleteTrendsParams {

    private int DyId;
    private int UserId;

    public DeleteTrendsParams() {
    }

    /**
     * Takes dyId before userId; both are int, so swapped arguments compile silently.
     */
    public DeleteTrendsParams(int dyId, int userId) {
        DyId = dyId;
        UserId = userId;
    }

    public int getDyId() {
        return DyId;
    }

    public void setDyId(int dyId) {
        DyId = dyId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
