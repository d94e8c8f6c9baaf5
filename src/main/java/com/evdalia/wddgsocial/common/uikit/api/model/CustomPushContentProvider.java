package com.evdalia.wddgsocial.common.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/** The text and payload of the push notification that a sent message raises. */
public interface CustomPushContentProvider {
    /** Null keeps the SDK's own text. */
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
