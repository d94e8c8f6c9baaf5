/*
 * Carries a trend id and, when opened from a comment, the list of comment ids for the trend detail
 * navigation.
 */
package com.evdalia.wddgsocial.main.trends.model.navigator;

import java.io.Serializable;
import java.util.List;

/**
 * des:动态详情导航
 */
public class TrendsDetailNavi implements Serializable {
    /**
     * 动态ID
     */
    private int trendsId;
    /**
     * 点击评论时传过来的评论id列表
     */
    private List<Integer> commentIdList;

    public TrendsDetailNavi() {

    }

    /**
     * Stores the given list reference as is, so later changes by the caller show through
     * getCommentIdList; the no-argument constructor leaves the list null and the id 0.
     */
    public TrendsDetailNavi(int trendsId, List<Integer> commentIdList) {
        this.trendsId = trendsId;
        this.commentIdList = commentIdList;
    }

    public int getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(int trendsId) {
        this.trendsId = trendsId;
    }

    public List<Integer> getCommentIdList() {
        return commentIdList;
    }

    public void setCommentIdList(List<Integer> commentIdList) {
        this.commentIdList = commentIdList;
    }
}
