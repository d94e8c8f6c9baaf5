// Stand-in for the NIM SDK's MessageBuilder: creates the messages that MsgService sends or stores.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public final class MessageBuilder {
    private static Store.Msg create(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        Store.Msg m = new Store.Msg(sessionId, type, Store.s.now());
        m.from = Store.s.account;
        m.content = content;
        m.attachment = attachment;
        return m;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return create(sessionId, type, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        return create(sessionId, type, content, attachment);
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        return create(sessionId, type, null, new FileAttachment(file.getPath(), file.length(), displayName));
    }

    /** A tip's text is set by the caller with setContent. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return create(sessionId, type, null, null);
    }

    /** A bare message naming a session and a time: an anchor for history queries or a pointer to a session. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        return new Store.Msg(sessionId, type, time);
    }
}
