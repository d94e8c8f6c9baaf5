// Stand-in for the NIM SDK's CustomNotification: a command sent outside the message history.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {
    private String sessionId, fromAccount, content, apnsText;
    private SessionTypeEnum sessionType;
    private boolean sendToOnlineUserOnly = true;

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public SessionTypeEnum getSessionType() { return sessionType; }
    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }
    public String getFromAccount() { return fromAccount; }
    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setApnsText(String apnsText) { this.apnsText = apnsText; }
    public boolean isSendToOnlineUserOnly() { return sendToOnlineUserOnly; }
    /** When false, an offline receiver gets it at its next login. */
    public void setSendToOnlineUserOnly(boolean only) { sendToOnlineUserOnly = only; }
}
