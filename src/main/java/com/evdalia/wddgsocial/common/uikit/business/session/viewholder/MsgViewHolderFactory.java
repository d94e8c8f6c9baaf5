/*
 * Maps attachment classes to view holder classes in a static table that register fills. For a
 * given message it returns the registered holder, or the text holder when there is none.
 */
package com.evdalia.wddgsocial.common.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Which view holder shows a message: the one registered for its attachment's class, else the text holder.
 */
public class MsgViewHolderFactory {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> holder) {
        holders.put(attachment, holder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        // The lookup uses the exact class, so a message with no attachment, or with an
        // unregistered subclass of a registered attachment class, gets the text holder.
        Class<? extends MsgViewHolderBase> holder = attachment == null ? null : holders.get(attachment.getClass());
        return holder == null ? MsgViewHolderText.class : holder;
    }
}
