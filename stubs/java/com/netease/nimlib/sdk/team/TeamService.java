// Stand-in for the NIM SDK's TeamService: teams and their members kept in the in-memory store, with the owner's rights checked.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Failure codes: 408 logged out, 803 no such team, 804 the account is not in the team, 802 only the owner
 * (or, where the team's mode allows, any member) may do it, 809 already a member, 808 join request waits for the owner.
 */
public class TeamService {
    private static final int OK = ResponseCode.RES_SUCCESS;

    private static <T> InvocationFuture<T> done(int code, T result) {
        return new InvocationFuture<T>().done(code, code == OK ? result : null);
    }

    private static Store.TeamImpl team(String tid) {
        return Store.s.teams.get(tid);
    }

    /** 0 when the current account may act on the team; owner asks for the owner's right. */
    private static int check(Store.TeamImpl t, boolean owner) {
        String me = Store.s.account;
        return me == null ? 408 : t == null ? 803 : !t.members.containsKey(me) ? 804 : owner && !me.equals(t.creator) ? 802 : OK;
    }

    private static void set(Store.TeamImpl t, TeamFieldEnum f, Serializable v) {
        switch (f) {
            case Name: t.name = (String) v; break;
            case Icon: t.icon = (String) v; break;
            case Extension: t.extension = (String) v; break;
            case VerifyType: t.verify = (VerifyTypeEnum) v; break;
            case InviteMode: t.invite = (TeamInviteModeEnum) v; break;
            case TeamUpdateMode: t.update = (TeamUpdateModeEnum) v; break;
            case BeInviteMode: t.beInvite = (TeamBeInviteModeEnum) v; break;
        }
    }

    private static List<TeamMember> join(Store.TeamImpl t, List<String> accounts) {
        List<TeamMember> added = new ArrayList<>();
        for (String a : accounts) if (a != null && !t.members.containsKey(a)) {
            Store.Member m = new Store.Member(t.id, a);
            t.members.put(a, m);
            added.add(m);
        }
        if (!added.isEmpty()) {
            Store.MEMBER.post(added);
            Store.TEAM.post(Store.list(t));
        }
        return added;
    }

    /** The current account becomes owner; the listed accounts join at once. */
    public synchronized InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, List<String> members) {
        Store s = Store.s;
        if (s.account == null) return done(408, null);
        Store.TeamImpl t = new Store.TeamImpl(s.newTeamId(), s.account);
        if (fields != null) for (Map.Entry<TeamFieldEnum, Serializable> e : fields.entrySet()) set(t, e.getKey(), e.getValue());
        s.teams.put(t.id, t);
        List<String> all = Store.list(s.account);
        if (members != null) all.addAll(members);
        join(t, all);
        return done(OK, new CreateTeamResult(t));
    }

    /** Any team can be looked up, also by non-members (e.g. before a join request). */
    public InvocationFuture<Team> queryTeam(String tid) {
        Store.TeamImpl t = team(tid);
        return done(t == null ? 803 : OK, t);
    }

    /** Only teams the current account is in are held locally. */
    public Team queryTeamBlock(String tid) {
        Store.TeamImpl t = team(tid);
        return t != null && t.isMyTeam() ? t : null;
    }

    public List<Team> queryTeamListBlock() {
        List<Team> r = new ArrayList<>();
        for (Store.TeamImpl t : Store.s.teams.values()) if (t.isMyTeam()) r.add(t);
        return r;
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        Store.TeamImpl t = team(tid);
        return done(t == null ? 803 : OK, t == null ? null : t.memberList());
    }

    /** Empty for a team that does not exist. */
    public List<TeamMember> queryMemberListBlock(String tid) {
        Store.TeamImpl t = team(tid);
        return t == null ? new ArrayList<>() : t.memberList();
    }

    public TeamMember queryTeamMemberBlock(String tid, String account) {
        Store.TeamImpl t = team(tid);
        return t == null ? null : t.members.get(account);
    }

    public InvocationFuture<TeamMember> queryTeamMember(String tid, String account) {
        Store.TeamImpl t = team(tid);
        TeamMember m = t == null ? null : t.members.get(account);
        return done(t == null ? 803 : m == null ? 804 : OK, m);
    }

    public List<TeamMember> queryMutedTeamMembers(String tid) {
        List<TeamMember> r = new ArrayList<>();
        Store.TeamImpl t = team(tid);
        if (t != null) for (Store.Member m : t.members.values()) if (m.mute) r.add(m);
        return r;
    }

    /** Owner, or any member when the invite mode is All; answers the accounts that joined. */
    public synchronized InvocationFuture<List<String>> addMembers(String tid, List<String> accounts) {
        Store.TeamImpl t = team(tid);
        int code = check(t, t == null || t.invite != TeamInviteModeEnum.All);
        List<String> added = new ArrayList<>();
        if (code == OK) for (TeamMember m : join(t, accounts)) added.add(m.getAccount());
        return done(code, added);
    }

    public synchronized InvocationFuture<Void> removeMembers(String tid, List<String> accounts) {
        Store.TeamImpl t = team(tid);
        int code = check(t, true);
        if (code == OK && accounts.contains(t.creator)) code = 802;
        if (code == OK) {
            List<TeamMember> gone = new ArrayList<>();
            for (String a : accounts) {
                Store.Member m = t.members.remove(a);
                if (m != null) { m.inTeam = false; gone.add(m); }
            }
            Store.MEMBER_GONE.post(gone);
            Store.TEAM.post(Store.list(t));
        }
        return done(code, null);
    }

    /** A muted member's team messages are refused (see MsgService.sendMessage). */
    public InvocationFuture<Void> muteTeamMember(String tid, String account, boolean mute) {
        Store.TeamImpl t = team(tid);
        int code = check(t, true);
        Store.Member m = code == OK ? t.members.get(account) : null;
        if (code == OK && m == null) code = 804;
        if (m != null) {
            m.mute = mute;
            Store.MEMBER.post(Store.list(m));
        }
        return done(code, null);
    }

    /** While all are muted only the owner can send. */
    public InvocationFuture<Void> muteAllTeamMember(String tid, boolean mute) {
        Store.TeamImpl t = team(tid);
        int code = check(t, true);
        if (code == OK) {
            t.allMute = mute;
            Store.TEAM.post(Store.list(t));
        }
        return done(code, null);
    }

    /** Name, icon and extension may be changed by any member when the update mode is All; the modes only by the owner. */
    public InvocationFuture<Void> updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        Store.TeamImpl t = team(tid);
        boolean info = field == TeamFieldEnum.Name || field == TeamFieldEnum.Icon || field == TeamFieldEnum.Extension;
        int code = check(t, !info || t == null || t.update != TeamUpdateModeEnum.All);
        if (code == OK) {
            set(t, field, value);
            Store.TEAM.post(Store.list(t));
        }
        return done(code, null);
    }

    public synchronized InvocationFuture<Void> dismissTeam(String tid) {
        Store.TeamImpl t = team(tid);
        int code = check(t, true);
        if (code == OK) {
            Store.s.teams.remove(tid);
            for (Store.Member m : t.members.values()) m.inTeam = false;
            Store.MEMBER_GONE.post(t.memberList());
            Store.TEAM_GONE.post(t);
        }
        return done(code, null);
    }

    /** Answers the members whose role changed (old and new owner); quit also takes the old owner out. */
    public synchronized InvocationFuture<List<TeamMember>> transferTeam(String tid, String account, boolean quit) {
        Store.TeamImpl t = team(tid);
        int code = check(t, true);
        if (code == OK && !t.members.containsKey(account)) code = 804;
        List<TeamMember> changed = new ArrayList<>();
        if (code == OK) {
            Store.Member old = t.members.get(t.creator);
            t.creator = account;
            changed.add(old);
            changed.add(t.members.get(account));
            Store.MEMBER.post(changed);
            if (quit && !old.account.equals(account)) {
                t.members.remove(old.account);
                old.inTeam = false;
                Store.MEMBER_GONE.post(Store.list(old));
            }
            Store.TEAM.post(Store.list(t));
        }
        return done(code, changed);
    }

    /** Free teams are joined at once; Apply teams keep the request for the owner (808); Private teams refuse (802). */
    public synchronized InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        Store s = Store.s;
        Store.TeamImpl t = team(tid);
        int code = s.account == null ? 408 : t == null ? 803 : t.members.containsKey(s.account) ? 809
                : t.verify == VerifyTypeEnum.Free ? OK : t.verify == VerifyTypeEnum.Apply ? 808 : 802;
        if (code == OK) join(t, Store.list(s.account));
        if (code == 808) Store.set(s.applies, tid).add(s.account);
        return done(code, t);
    }

    /** A member has read a team message once it cleared the session's unread count after the message came. */
    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        Store s = Store.s;
        Store.TeamImpl t = team(message.getSessionId());
        if (t == null) return done(803, null);
        List<String> ack = new ArrayList<>(), unAck = new ArrayList<>();
        for (String a : t.members.keySet()) {
            if (a.equals(message.getFromAccount())) continue;
            Store.Recent r = s.recents(a).get(Store.key(SessionTypeEnum.Team, t.id));
            (r != null && r.readTime >= message.getTime() ? ack : unAck).add(a);
        }
        return done(OK, new TeamMsgAckInfo(ack, unAck));
    }
}
