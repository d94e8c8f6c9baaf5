package com.evdalia.wddgsocial.common.uikit.api.model;

public interface SimpleCallback<T> {

    /**
     * 返回一个结果
     *
     * @param success true表示成功，false表示失败
     * @param result  返回结果
     * @param code    结果码
     */
    void onResult(boolean success, T result, int code);
}
