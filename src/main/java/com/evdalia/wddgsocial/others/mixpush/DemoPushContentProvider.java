package com.evdalia.wddgsocial.others.mixpush;

import com.evdalia.wddgsocial.common.uikit.api.model.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the session into the push payload of a sent message, so that the receiver's tap on the
 * notification opens that session (StartupActivity reads sessionID and sessionType).
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // 对方看到的会话：单聊是发送者，群聊是群
        payload.put("sessionID", message.getSessionType() == SessionTypeEnum.P2P ? message.getFromAccount() : message.getSessionId());
        payload.put("sessionType", String.valueOf(message.getSessionType().getValue()));
        return payload;
    }
}
