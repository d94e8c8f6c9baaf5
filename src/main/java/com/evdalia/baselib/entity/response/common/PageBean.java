package com.evdalia.baselib.entity.response.common;

import java.util.List;

/** One page of a list; time pins the list to the moment of its first page and goes back with the next request. */
public class PageBean<T> {
    private List<T> datas;
    private String time;

    public List<T> getDatas() {
        return datas;
    }

    public String getTime() {
        return time;
    }
}
