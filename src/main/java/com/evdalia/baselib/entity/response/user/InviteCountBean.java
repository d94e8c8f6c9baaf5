package com.evdalia.baselib.entity.response.user;

/** How many users a user invited today and in all. */
public class InviteCountBean {
    private int todaycount;
    private int totalcount;

    public int getTodaycount() {
        return todaycount;
    }

    public int getTotalcount() {
        return totalcount;
    }
}
