// Stand-in for the NIM SDK's MsgStatusEnum: a message's delivery state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
