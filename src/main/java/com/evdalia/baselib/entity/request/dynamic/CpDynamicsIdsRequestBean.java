package com.evdalia.baselib.entity.request.dynamic;

import java.util.List;

/** Dynamics by their ids, as the given user sees them; page is the list page they are shown on. */
public class CpDynamicsIdsRequestBean {
    private List<String> ids;
    private long userId;
    private int page;

    public CpDynamicsIdsRequestBean(List<String> ids, long userId) {
        this.ids = ids;
        this.userId = userId;
    }

    public CpDynamicsIdsRequestBean(List<String> ids, long userId, int page) {
        this(ids, userId);
        this.page = page;
    }
}
