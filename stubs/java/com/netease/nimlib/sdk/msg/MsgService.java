// Stand-in for the NIM SDK's MsgService: sends into the in-memory store (a copy per receiver, with unread counts), keeps history and recent contacts per account, and tells the observers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MsgService {
    private static final int OK = ResponseCode.RES_SUCCESS;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        Store.parser = parser;
    }

    /**
     * Fails with 408 when logged out, 7101 when the peer has the sender on its black list, 803/804 when the
     * team is gone or the sender is not in it, 802 when the sender is muted. A failed message is kept with
     * status fail; a resent one replaces it.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Store s = Store.s;
        Store.Msg m = (Store.Msg) message;
        String me = s.account;
        if (me == null) {
            m.status = MsgStatusEnum.fail;
            return new InvocationFuture<Void>().done(408, null);
        }
        m.from = me;
        m.nick = s.name(me);
        m.time = s.now();
        m.direct = MsgDirectionEnum.Out;
        List<String> to = new ArrayList<>();
        int code = OK;
        synchronized (s) {
            if (m.type == SessionTypeEnum.P2P) {
                if (Store.set(s.black, m.sessionId).contains(me)) code = 7101;
                else if (!m.sessionId.equals(me)) to.add(m.sessionId);
            } else {
                Store.TeamImpl t = s.teams.get(m.sessionId);
                Store.Member mine = t == null ? null : t.members.get(me);
                code = t == null ? 803 : mine == null ? 804 : mine.mute || t.allMute && !me.equals(t.creator) ? 802 : OK;
                if (code == OK) for (String a : t.members.keySet()) if (!a.equals(me)) to.add(a);
            }
            m.status = code == OK ? MsgStatusEnum.success : MsgStatusEnum.fail;
            Store.Recent r = s.save(me, m, false);
            for (String a : to) s.save(a, m.copyFor(m.type == SessionTypeEnum.P2P ? me : m.sessionId), m.countsUnread());
            Store.RECENT.post(Store.list(r));
        }
        return new InvocationFuture<Void>().done(code, null);
    }

    /** Stores a message only on this client, at the given time; notify also tells the receive and recent-contact observers. */
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        Store s = Store.s;
        Store.Msg m = (Store.Msg) message;
        if (s.account == null) return new InvocationFuture<Void>().done(408, null);
        m.time = time;
        if (m.from == null) m.from = s.account;
        Store.Recent r = s.save(s.account, m, m.countsUnread());
        if (notify) {
            Store.RECEIVE.post(Store.list(message));
            Store.RECENT.post(Store.list(r));
        }
        return new InvocationFuture<Void>().done(OK, null);
    }

    /** Writes back local changes (status, local extension) of a message this client holds. */
    public void updateIMMessage(IMMessage message) {
        Store s = Store.s;
        if (s.account == null) return;
        List<IMMessage> h = s.history(s.account, message.getSessionType(), message.getSessionId());
        for (int i = 0; i < h.size(); i++) if (h.get(i).getUuid().equals(message.getUuid())) h.set(i, message);
    }

    /** Messages before (QUERY_OLD) or after (QUERY_NEW) the anchor, at most limit, nearest the anchor first taken; an anchor of time 0 means "from the end". */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        Store s = Store.s;
        List<IMMessage> h = s.account == null ? new ArrayList<>() : s.history(s.account, anchor.getSessionType(), anchor.getSessionId());
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long t = anchor.getTime();
        int at = -1;
        for (int k = 0; k < h.size(); k++) if (h.get(k).getUuid().equals(anchor.getUuid())) at = k;
        List<IMMessage> r = new ArrayList<>();
        for (int k = 0; k < h.size(); k++) {
            long mt = h.get(k).getTime();
            if (at >= 0 ? old ? k < at : k > at : old ? t == 0 || mt < t : mt > t) r.add(h.get(k));
        }
        if (r.size() > limit) r = new ArrayList<>(old ? r.subList(r.size() - limit, r.size()) : r.subList(0, limit));
        if (!asc) Collections.reverse(r);
        return new InvocationFuture<List<IMMessage>>().done(OK, r);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> r = new ArrayList<>();
        Map<String, List<IMMessage>> all = Store.s.account == null ? null : Store.s.msgs.get(Store.s.account);
        if (all != null) for (List<IMMessage> h : all.values()) for (IMMessage m : h) if (uuids.contains(m.getUuid())) r.add(m);
        return r;
    }

    /** The current account's sessions, latest first. */
    public List<RecentContact> queryRecentContactsBlock() {
        Store s = Store.s;
        List<RecentContact> r = new ArrayList<>();
        if (s.account != null) for (Store.Recent c : s.recents(s.account).values()) if (c.last != null) r.add(c);
        r.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return r;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<List<RecentContact>>().done(OK, queryRecentContactsBlock());
    }

    /** Marks the session read now (see TeamService.fetchTeamMessageReceiptDetail). */
    public void clearUnreadCount(String account, SessionTypeEnum type) {
        Store s = Store.s;
        if (s.account == null) return;
        Store.Recent r = s.recent(s.account, type, account);
        r.readTime = s.now();
        if (r.unread > 0) {
            r.unread = 0;
            if (r.last != null) Store.RECENT.post(Store.list(r));
        }
    }

    /** Deletes this client's messages of the session; the recent contact stays. The flag is not used in-process. */
    public void clearChattingHistory(String account, SessionTypeEnum type, boolean ignore) {
        if (Store.s.account != null) Store.s.history(Store.s.account, type, account).clear();
    }

    /** Reaches the receivers now if they are the logged-in account, otherwise at their next login unless sent to online users only. */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification n) {
        Store s = Store.s;
        String me = s.account;
        if (me == null) return new InvocationFuture<Void>().done(408, null);
        boolean team = n.getSessionType() == SessionTypeEnum.Team;
        List<String> to = new ArrayList<>();
        Store.TeamImpl t = team ? s.teams.get(n.getSessionId()) : null;
        if (t != null) for (String a : t.members.keySet()) if (!a.equals(me)) to.add(a);
        if (!team) to.add(n.getSessionId());
        for (String a : to) {
            CustomNotification c = new CustomNotification();
            c.setSessionId(team ? n.getSessionId() : me);
            c.setSessionType(n.getSessionType());
            c.setFromAccount(me);
            c.setContent(n.getContent());
            if (a.equals(me)) Store.COMMAND.post(c);
            else if (!n.isSendToOnlineUserOnly()) s.pending.computeIfAbsent(a, x -> new ArrayList<>()).add(c);
        }
        return new InvocationFuture<Void>().done(team && t == null ? 803 : OK, null);
    }
}
