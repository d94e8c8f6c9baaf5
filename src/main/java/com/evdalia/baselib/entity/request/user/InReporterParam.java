package com.evdalia.baselib.entity.request.user;

import java.util.List;

/** Asks whether the given users were reported more often than the limit. */
public class InReporterParam {
    private long userid;
    private List<String> userids;

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setUserids(List<String> userids) {
        this.userids = userids;
    }
}
