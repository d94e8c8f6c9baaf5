/*
 * Carries the publish type for the publish-trend navigation as a single Serializable int.
 */
package com.evdalia.wddgsocial.main.trends.model.navigator;

import java.io.Serializable;

/**
 * des：发布动态导航
 */
public class PublishTrendsNavi implements Serializable {
    /**
     * 发布动态类型
     * 0：文件形式发布
     * 1：最美风景
     * 2：最美校园
     */
    private int trendsType;

    /**
     * The no-argument constructor leaves trendsType at 0, which the field comment lists as
     * publishing in file form.
     */
    public PublishTrendsNavi() {

    }

    public PublishTrendsNavi(int trendsType) {
        this.trendsType = trendsType;
    }

    public int getTrendsType() {
        return trendsType;
    }

    public void setTrendsType(int trendsType) {
        this.trendsType = trendsType;
    }
}
