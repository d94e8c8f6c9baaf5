package com.evdalia.wddgsocial.common.network;

/**
 * <p>
 * 网络请求错误异常返回
 * </p>
 *
 */
@SuppressWarnings("all")
public interface NetworkError {

    // 连接超时
    String ERROR_TIMEOUT = "连接超时";
    // 服务器未响应
    String ERROR_EMPTY_RESPONSE = "服务器未响应";
    // 服务器错误
    String ERROR_SERVER = "服务器错误";
    // 未连接到网络
    String ERROR_DISCONNECT = "未连接到网络";
    // 参数错误
    String ERROR_PARAMS = "参数错误";
    // 数据解析异常
    String ERROR_PARSE_DATA_ERROR = "数据解析异常";
    // 没有数据
    String ERROR_EMPTY_DATA = "没有数据";
    //404
    String ERROR_PAGE_NOT_FOUND = "访问的页面不存在";

}
