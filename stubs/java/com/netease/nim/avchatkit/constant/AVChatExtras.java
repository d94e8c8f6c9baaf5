// Stand-in for NetEase AVChatKit's AVChatExtras: intent extra keys of call notifications.
package com.netease.nim.avchatkit.constant;

public final class AVChatExtras {
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
}
