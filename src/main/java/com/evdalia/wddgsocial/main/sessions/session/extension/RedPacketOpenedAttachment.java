/*
 * Records that one account opened another account's red envelope, together with the envelope id
 * and group id, as a custom attachment. Parsing and packing use the same four keys. getDesc turns
 * the two accounts into a line seen from the current user's point of view.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 红包已领取: who opened whose red envelope, in which group.
 */
public class RedPacketOpenedAttachment extends CustomAttachment {

    private static final String KEY_SEND = "sendAccount";
    private static final String KEY_OPEN = "openAccount";
    private static final String KEY_ID = "redPacketId";
    private static final String KEY_TEAM = "teamId";

    private String sendAccount;
    private String openAccount;
    private String redPacketId;
    private String teamId;

    public RedPacketOpenedAttachment() {
        super(CustomAttachmentType.OpenedRedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        sendAccount = data.getString(KEY_SEND);
        openAccount = data.getString(KEY_OPEN);
        redPacketId = data.getString(KEY_ID);
        teamId = data.getString(KEY_TEAM);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_SEND, sendAccount);
        data.put(KEY_OPEN, openAccount);
        data.put(KEY_ID, redPacketId);
        data.put(KEY_TEAM, teamId);
        return data;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * The line shown for the opening, seen by the current account, e.g. "你领取了小明的红包" or "小明领取了你的红包".
     */
    public String getDesc(SessionTypeEnum sessionType, String targetId) {
        // The current account is read on every call, so the same attachment reads differently for
        // each user.
        String me = NimUIKit.getAccount();
        // Traced cases: if the current account both sent and opened the envelope, the line is
        // 你领取了自己的红包. If it only sent it, the line is 小明领取了你的红包, using the opener's display name.
        // If it did neither, both sides show display names.
        String sender = TextUtils.equals(me, sendAccount) ? (TextUtils.equals(me, openAccount) ? "自己" : "你") : UserInfoHelper.getUserDisplayName(sendAccount);
        String opener = TextUtils.equals(me, openAccount) ? "你" : UserInfoHelper.getUserDisplayName(openAccount);
        return opener + "领取了" + sender + "的红包";
    }

    @Override
    public String toString() {
        return "RedPacketOpenedAttachment{sendAccount='" + sendAccount + "', openAccount='" + openAccount
                + "', redPacketId='" + redPacketId + "', teamId='" + teamId + "'}";
    }
}
