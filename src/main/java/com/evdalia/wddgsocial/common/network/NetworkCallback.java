package com.evdalia.wddgsocial.common.network;

/**
 * 网络请求回调监听
 *
 */

public interface NetworkCallback {

    /**
     * 成功获得数据
     *
     * @param dataJson 数据
     */
    void onSuccess(String dataJson);

    /**
     * 获取数据失败
     *
     * @param error 错误信息
     */
    void onFail(String error);

}
