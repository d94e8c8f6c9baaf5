package com.evdalia.baselib.entity.response.user;

/** A user's experience points and rank among all users. */
public class ExpRankBean {
    private int ranking;
    private int userExp;

    public int getRanking() {
        return ranking;
    }

    public int getUserExp() {
        return userExp;
    }
}
