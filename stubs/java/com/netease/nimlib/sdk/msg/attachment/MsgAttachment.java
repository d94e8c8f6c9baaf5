// Stand-in for the NIM SDK's MsgAttachment: a message's attachment, as JSON for sending (true) or for local storage (false).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
