/*
 * Callback the chat screen implements to get the outcome of reporting a user.
 */
package com.evdalia.wddgsocial.demo.session.activity;

/**
 * 聊天页面的View
 */
public interface P2PMessageView {

    void onReportUser(boolean bol, int page, String msg);
}
