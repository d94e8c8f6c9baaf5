// Stand-in for the NIM SDK's MsgDirectionEnum: whether the owner sent (Out) or received (In) a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
