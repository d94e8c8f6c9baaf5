/*
 * Carries the id of the trend whose like list is to be shown; the no-argument constructor leaves
 * trendsId at 0, which this class does not reject.
 */
package com.evdalia.wddgsocial.main.trends.model.navigator;

import java.io.Serializable;

/**
 * des:点赞列表导航
 */
public class SupportListNavi implements Serializable {

    private int trendsId;

    public SupportListNavi() {

    }

    public SupportListNavi(int trendsId) {
        this.trendsId = trendsId;
    }

    public int getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(int trendsId) {
        this.trendsId = trendsId;
    }
}
