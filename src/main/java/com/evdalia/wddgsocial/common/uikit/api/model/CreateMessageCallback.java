package com.evdalia.wddgsocial.common.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 创建消息
 */
public interface CreateMessageCallback {

    /** 不支持的类型 */
    int FAILED_CODE_NOT_SUPPORT = 1;

    /** 创建完成 */
    void onFinished(IMMessage message);

    /** 创建失败 */
    void onFailed(int code);

    /** 创建失败（异常） */
    void onException(Throwable exception);
}
