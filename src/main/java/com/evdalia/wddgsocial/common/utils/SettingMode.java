/*
 * Integer codes that name which settings screen to route to: chat, comment, message or privacy.
 */
package com.evdalia.wddgsocial.common.utils;

/**
 * 设置路由模式
 */
public interface SettingMode {
    /**
     * 设置界面
     */
    interface RouteMode {
        int CHAT_SETTING = 10;
        int COMMENT_SETTING = 11;
        int MSG_SETTING = 13;
        int PRIVACY_SETTING = 14;
    }


}
