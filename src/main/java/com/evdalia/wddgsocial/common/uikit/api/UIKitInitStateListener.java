package com.evdalia.wddgsocial.common.uikit.api;

/**
 * 初始化状态监听器
 */

public interface UIKitInitStateListener {

    /** 初始化完成 */
    void onFinish();
}
