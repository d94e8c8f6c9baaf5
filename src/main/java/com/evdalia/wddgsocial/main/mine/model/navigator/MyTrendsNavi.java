/*
 * Serializable carrier of two int user ids, the viewed user and the current user, handed on when
 * opening the trends screen.
 */
package com.evdalia.wddgsocial.main.mine.model.navigator;

import java.io.Serializable;

/**
 * 我的动态 传参
 */

public class MyTrendsNavi implements Serializable {

    private int LookedUserId;
    private int UserId;

    public MyTrendsNavi() {
    }

    /**
     * Arguments go in the order looked-at user first, then current user. Both are int, so swapping
     * them compiles unnoticed, and a long id from UserInfoBean needs a narrowing cast.
     */
    public MyTrendsNavi(int lookedUserId, int userId) {
        LookedUserId = lookedUserId;
        UserId = userId;
    }

    public int getLookedUserId() {
        return LookedUserId;
    }

    public void setLookedUserId(int lookedUserId) {
        LookedUserId = lookedUserId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
