/*
 * Single-method callback; hasShow receives true when the keyboard appears and false when it hides.
 */
package com.evdalia.moudle.usermoudle.util;

/**
 * 监听是否显示软键盘
 */
public interface OnSoftKeyBoardListener {
    void hasShow(boolean isShow);
}
