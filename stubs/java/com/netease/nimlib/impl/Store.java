// Stand-in for the NIM SDK's server and local database: everything the IM services keep, in memory, per app start.
package com.netease.nimlib.impl;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Store {
    /** Observers stay registered across app starts, like the listeners of a live process. */
    public static final Obs<StatusCode> STATUS = new Obs<>();
    public static final Obs<List<IMMessage>> RECEIVE = new Obs<>();
    public static final Obs<List<RecentContact>> RECENT = new Obs<>();
    public static final Obs<CustomNotification> COMMAND = new Obs<>();
    public static final Obs<FriendChangedNotify> FRIEND = new Obs<>();
    public static final Obs<BlackListChangedNotify> BLACK = new Obs<>();
    public static final Obs<List<Team>> TEAM = new Obs<>();
    public static final Obs<Team> TEAM_GONE = new Obs<>();
    public static final Obs<List<TeamMember>> MEMBER = new Obs<>(), MEMBER_GONE = new Obs<>();
    public static final Obs<List<NimUserInfo>> USER = new Obs<>();

    public static Store s = new Store();
    private static Handler main;

    /** Registered once by the app's init code, so it outlives a store reset like the observers do. */
    public static MsgAttachmentParser parser;

    public String account;
    private long clock, seq = 100000;
    /** Also written by the app's own server (the backend stand-in), from its threads. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Per owner account: friends, friend requests sent, black list, peers whose messages don't notify. */
    public final Map<String, Set<String>> friends = new HashMap<>(), requests = new HashMap<>(), black = new HashMap<>(), silent = new HashMap<>();
    public final Map<String, Map<String, String>> aliases = new HashMap<>();
    public final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    /** Team id to accounts waiting for approval. */
    public final Map<String, Set<String>> applies = new HashMap<>();
    /** Per owner account: session key to messages (time order) and recent contacts. */
    public final Map<String, Map<String, List<IMMessage>>> msgs = new HashMap<>();
    public final Map<String, Map<String, Recent>> recents = new HashMap<>();
    /** Custom notifications kept for accounts that were offline. */
    public final Map<String, List<CustomNotification>> pending = new HashMap<>();

    /**
     * This drops every account's messages, friends and teams. The NIM SDK keeps message history in
     * a local database, so that history survives a restart there.
     */
    public static synchronized void reset() {
        s = new Store();
    }

    public static void post(Runnable r) {
        if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    public static <K, V> Set<V> set(Map<K, Set<V>> m, K k) {
        return m.computeIfAbsent(k, x -> new LinkedHashSet<>());
    }

    /** Strictly increasing, so messages sent within one millisecond keep their order. */
    public synchronized long now() {
        return clock = Math.max(System.currentTimeMillis(), clock + 1);
    }

    public synchronized String newTeamId() {
        return String.valueOf(++seq);
    }

    public void login(String acc) {
        account = acc;
        users.computeIfAbsent(acc, User::new);
        STATUS.post(StatusCode.LOGINED);
        List<CustomNotification> p = pending.remove(acc);
        if (p != null) for (CustomNotification n : p) COMMAND.post(n);
    }

    public static String key(SessionTypeEnum type, String id) {
        return type + "/" + id;
    }

    public List<IMMessage> history(String owner, SessionTypeEnum type, String id) {
        return msgs.computeIfAbsent(owner, x -> new HashMap<>()).computeIfAbsent(key(type, id), x -> new ArrayList<>());
    }

    public Map<String, Recent> recents(String owner) {
        return recents.computeIfAbsent(owner, x -> new LinkedHashMap<>());
    }

    public Recent recent(String owner, SessionTypeEnum type, String id) {
        return recents(owner).computeIfAbsent(key(type, id), x -> new Recent(type, id));
    }

    /** Stores (or replaces, by uuid) a message in the owner's history and moves the owner's recent contact to it. */
    public synchronized Recent save(String owner, Msg m, boolean countUnread) {
        List<IMMessage> h = history(owner, m.type, m.sessionId);
        boolean found = false;
        for (int i = 0; i < h.size(); i++) if (h.get(i).getUuid().equals(m.uuid)) { h.set(i, m); found = true; }
        if (!found) h.add(m);
        h.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
        Recent r = recent(owner, m.type, m.sessionId);
        if (r.last == null || m.time >= r.last.time || r.last.uuid.equals(m.uuid)) r.last = m;
        if (countUnread && !found) r.unread++;
        return r;
    }

    /** Two accounts become friends, as the app's server makes its users friends on the IM server. */
    public synchronized void befriend(String a, String b) {
        set(friends, a).add(b);
        set(friends, b).add(a);
    }

    /** The IM server's user/create and user/updateUinfo, which the app's own server calls: an account's name and avatar. */
    public void userInfo(String acc, String name, String avatar) {
        User u = users.computeIfAbsent(acc, User::new);
        u.name = name;
        u.avatar = avatar;
        USER.post(list(u));
    }

    public String name(String acc) {
        User u = users.get(acc);
        return u == null ? null : u.name;
    }

    /** Receives listeners and hands each event to the ones registered when it is delivered on the main looper. */
    public static final class Obs<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        public void register(Observer<T> o, boolean register) {
            if (o == null) return;
            list.remove(o);
            if (register) list.add(o);
        }

        public void post(T event) {
            if (!list.isEmpty()) Store.post(() -> { for (Observer<T> o : list) o.onEvent(event); });
        }
    }

    public static final class Msg implements IMMessage {
        public String uuid = UUID.randomUUID().toString(), sessionId, from, nick, content;
        public SessionTypeEnum type;
        public long time;
        public MsgDirectionEnum direct = MsgDirectionEnum.Out;
        public MsgStatusEnum status = MsgStatusEnum.sending;
        public transient MsgAttachment attachment;
        public Map<String, Object> local, remote;
        public CustomMessageConfig config;

        public Msg(String sessionId, SessionTypeEnum type, long time) {
            this.sessionId = sessionId;
            this.type = type;
            this.time = time;
        }

        /** The receiver's copy: custom attachments go through their JSON and the registered parser, as on the wire. */
        public Msg copyFor(String session) {
            Msg c = new Msg(session, type, time);
            c.uuid = uuid; c.from = from; c.nick = nick; c.content = content; c.config = config;
            c.direct = MsgDirectionEnum.In;
            c.status = status;
            c.remote = remote == null ? null : new HashMap<>(remote);
            MsgAttachmentParser p = parser;
            c.attachment = attachment != null && p != null && attachment.getClass() != FileAttachment.class ? p.parse(attachment.toJson(true)) : null;
            if (c.attachment == null) c.attachment = attachment;
            return c;
        }

        public boolean countsUnread() {
            return config == null || config.enableUnreadCount;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return from; }
        @Override public String getFromNick() { return nick; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String content) { this.content = content; }
        @Override public long getTime() { return time; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public Map<String, Object> getLocalExtension() { return local; }
        @Override public void setLocalExtension(Map<String, Object> map) { local = map; }
        @Override public Map<String, Object> getRemoteExtension() { return remote; }
        @Override public void setRemoteExtension(Map<String, Object> map) { remote = map; }
        @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    }

    public static final class Recent implements RecentContact {
        public final SessionTypeEnum type;
        public final String id;
        public Msg last;
        public int unread;
        /** When the owner last cleared this session's unread count. */
        public long readTime;

        Recent(SessionTypeEnum type, String id) {
            this.type = type;
            this.id = id;
        }

        @Override public String getContactId() { return id; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return last == null ? null : last.from; }
        @Override public String getFromNick() { return last == null ? null : last.nick; }
        @Override public String getRecentMessageId() { return last == null ? null : last.uuid; }
        @Override public String getContent() { return last == null ? null : last.content; }
        @Override public MsgAttachment getAttachment() { return last == null ? null : last.attachment; }
        @Override public long getTime() { return last == null ? 0 : last.time; }
        @Override public int getUnreadCount() { return unread; }
    }

    public static final class User implements NimUserInfo {
        public final String account;
        public String name, avatar;

        User(String account) {
            this.account = account;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
    }

    public static final class TeamImpl implements Team {
        public final String id;
        public String name, icon, creator, extension;
        public VerifyTypeEnum verify = VerifyTypeEnum.Apply;
        public TeamInviteModeEnum invite = TeamInviteModeEnum.Manager;
        public TeamUpdateModeEnum update = TeamUpdateModeEnum.Manager;
        public TeamBeInviteModeEnum beInvite = TeamBeInviteModeEnum.NoAuth;
        public boolean allMute;
        public final Map<String, Member> members = new LinkedHashMap<>();

        public TeamImpl(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }

        public List<TeamMember> memberList() {
            return new ArrayList<>(members.values());
        }

        @Override public String getId() { return id; }
        @Override public String getName() { return name; }
        @Override public String getIcon() { return icon; }
        @Override public String getCreator() { return creator; }
        @Override public String getExtension() { return extension; }
        @Override public int getMemberCount() { return members.size(); }
        @Override public VerifyTypeEnum getVerifyType() { return verify; }
        @Override public TeamInviteModeEnum getTeamInviteMode() { return invite; }
        @Override public TeamUpdateModeEnum getTeamUpdateMode() { return update; }
        @Override public TeamBeInviteModeEnum getTeamBeInviteMode() { return beInvite; }
        @Override public boolean isAllMute() { return allMute; }
        /** Asks the store, so a copy that went through an Intent still answers for the current account. */
        @Override public boolean isMyTeam() {
            TeamImpl t = s.teams.get(id);
            return t != null && t.members.containsKey(s.account);
        }
    }

    public static final class Member implements TeamMember, Serializable {
        public final String tid, account;
        public boolean inTeam = true, mute;

        public Member(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        @Override public String getTid() { return tid; }
        @Override public String getAccount() { return account; }
        @Override public boolean isInTeam() { return inTeam; }
        @Override public boolean isMute() { return mute; }
    }

    public static <T> List<T> list(T one) {
        return new ArrayList<>(Collections.singletonList(one));
    }
}
