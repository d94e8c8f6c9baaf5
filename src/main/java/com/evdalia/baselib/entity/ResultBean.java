package com.evdalia.baselib.entity;

/**
 * The server's answer to every NetApi call: success, the result, and on failure an error code (as text) with its
 * description.
 */
public class ResultBean<T> {
    private boolean success;
    private T result;
    private String errorCode;
    private String errorDesc;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
