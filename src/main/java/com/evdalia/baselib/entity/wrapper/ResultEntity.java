package com.evdalia.baselib.entity.wrapper;

/** A result with a status code; 200 is success. */
public class ResultEntity {
    private int code;

    public int getCode() {
        return code;
    }
}
