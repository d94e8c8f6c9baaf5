/*
 * Serializable aggregate for one item: a MainDynamicContentBean, its picture list, liking users, a
 * review list with a separate review count, one extra DetailHotReviewBean under Sofa, recommended
 * users, and friend and like status values. Everything is plain getters and setters, so lists are
 * returned as the same objects that were set.
 */
package com.evdalia.baselib.entity.response.dynamic;

import java.io.Serializable;
import java.util.List;

public class MainDynamicBean implements Serializable {
    /**
     * The field name is capitalised, but the accessors expose it as sofa, so field-keyed and
     * accessor-keyed mapping see different names.
     */
    private DetailHotReviewBean Sofa;
    private int ifFriend;//是否是好友（0 不是  1 是 2 自己）
    private int ifLike;//是否点过喜欢（0  1点过喜欢）
    private long id;//内容ID
    /**
     * Holds LikeUserBean items, whose equals compares only iLikeUserID, so contains, indexOf and
     * remove on this list match by user id alone.
     */
    private List<LikeUserBean> likeUserAvatar;//喜欢用户头像
    private List<RecommedUserBean> recommendFriends;


	private List<MainDynamicPicBeean> cpContentPictures;
    private MainDynamicContentBean cpContent;
    private List<DetailHotReviewBean> cpReviews;
    /**
     * time and encryptId are opaque Strings stored as given; no parsing or formatting happens
     * here.
     */
    private String time;
    private String encryptId;
    /**
     * Set independently of cpReviews, and nothing keeps it equal to that list's size; for example,
     * it may read 12 while the list holds 3.
     */
    private int cpReviewsCount;

    public List<MainDynamicPicBeean> getCpContentPictures() {
        return cpContentPictures;
    }

    public void setCpContentPictures(List<MainDynamicPicBeean> cpContentPictures) {
        this.cpContentPictures = cpContentPictures;
    }

    public int getCpReviewsCount() {
        return cpReviewsCount;
    }

    public void setCpReviewsCount(int cpReviewsCount) {
        this.cpReviewsCount = cpReviewsCount;
    }

    public DetailHotReviewBean getSofa() {
        return Sofa;
    }

    public void setSofa(DetailHotReviewBean sofa) {
        Sofa = sofa;
    }

    public MainDynamicBean() {
    }

    public List<LikeUserBean> getLikeUserAvatar() {
        return likeUserAvatar;
    }

    public void setLikeUserAvatar(List<LikeUserBean> likeUserAvatar) {
        this.likeUserAvatar = likeUserAvatar;
    }

    public MainDynamicContentBean getCpContent() {
        return cpContent;
    }

    public void setCpContent(MainDynamicContentBean cpContent) {
        this.cpContent = cpContent;
    }

    public List<DetailHotReviewBean> getCpReviews() {
        return cpReviews;
    }

    public void setCpReviews(List<DetailHotReviewBean> cpReviews) {
        this.cpReviews = cpReviews;
    }

    public int getIfFriend() {
        return ifFriend;
    }

    public void setIfFriend(int ifFriend) {
        this.ifFriend = ifFriend;
    }

    public int getIfLike() {
        return ifLike;
    }

    public void setIfLike(int ifLike) {
        this.ifLike = ifLike;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<RecommedUserBean> getRecommendFriends() {
        return recommendFriends;
    }

    public void setRecommendFriends(List<RecommedUserBean> recommendFriends) {
        this.recommendFriends = recommendFriends;
    }

    public String getEncryptId() {
        return encryptId;
    }

    public void setEncryptId(String encryptId) {
        this.encryptId = encryptId;
    }
}
