// Stand-in for the NIM SDK's FriendService: friends (made when two accounts have asked each other), aliases, black list and message-notify flags, kept per account in memory.
package com.netease.nimlib.sdk.friend;

import android.text.TextUtils;

import com.netease.nimlib.impl.Store;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FriendService {
    private static final int OK = ResponseCode.RES_SUCCESS;

    private static Set<String> of(Map<String, Set<String>> m) {
        return Store.set(m, Store.s.account);
    }

    /** Fails with 408 when logged out, 414 for an empty account or oneself. */
    private static int check(String account) {
        Store s = Store.s;
        return s.account == null ? 408 : TextUtils.isEmpty(account) || account.equals(s.account) ? 414 : OK;
    }

    /** Records the request; if the other account had already asked, both become friends. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        // The verify type in AddFriendData is never read. In the NIM SDK, a direct add makes the
        // friend at once and a verify request waits for the other side to accept. This stub makes
        // two accounts friends only once both have asked.
        Store s = Store.s;
        String me = s.account, to = data.getAccount();
        int code = check(to);
        if (code == OK && !isMyFriend(to)) {
            if (Store.set(s.requests, to).remove(me)) {
                s.befriend(me, to);
                of(s.requests).remove(to);
                Store.FRIEND.post(new FriendChangedNotify(Store.list(getFriendByAccount(to)), new ArrayList<>()));
            } else {
                of(s.requests).add(to);
            }
        }
        return new InvocationFuture<Void>().done(code, null);
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        Store s = Store.s;
        int code = check(account);
        if (code == OK && of(s.friends).remove(account)) {
            Store.set(s.friends, account).remove(s.account);
            Store.FRIEND.post(new FriendChangedNotify(new ArrayList<>(), Store.list(account)));
        }
        return new InvocationFuture<Void>().done(code, null);
    }

    public boolean isMyFriend(String account) {
        return Store.s.account != null && of(Store.s.friends).contains(account);
    }

    public List<String> getFriendAccounts() {
        return Store.s.account == null ? new ArrayList<>() : new ArrayList<>(of(Store.s.friends));
    }

    public Friend getFriendByAccount(String account) {
        return isMyFriend(account) ? new Friend(account, aliases().get(account)) : null;
    }

    private Map<String, String> aliases() {
        return Store.s.aliases.computeIfAbsent(Store.s.account, x -> new HashMap<>());
    }

    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        int code = isMyFriend(account) ? OK : 404;
        // Only the alias is stored. The NIM SDK also saves the friend's extension field, while
        // this stub reports success for that field and drops it.
        if (code == OK && fields.containsKey(FriendFieldEnum.ALIAS)) {
            Object alias = fields.get(FriendFieldEnum.ALIAS);
            aliases().put(account, alias == null ? null : alias.toString());
            Store.FRIEND.post(new FriendChangedNotify(Store.list(getFriendByAccount(account)), new ArrayList<>()));
        }
        return new InvocationFuture<Void>().done(code, null);
    }

    /** Messages from an account on the black list are refused (see MsgService.sendMessage). */
    public InvocationFuture<Void> addToBlackList(String account) {
        int code = check(account);
        if (code == OK && of(Store.s.black).add(account))
            Store.BLACK.post(new BlackListChangedNotify(Store.list(account), new ArrayList<>()));
        return new InvocationFuture<Void>().done(code, null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        int code = check(account);
        if (code == OK && of(Store.s.black).remove(account))
            Store.BLACK.post(new BlackListChangedNotify(new ArrayList<>(), Store.list(account)));
        return new InvocationFuture<Void>().done(code, null);
    }

    public boolean isInBlackList(String account) {
        return Store.s.account != null && of(Store.s.black).contains(account);
    }

    public List<String> getBlackList() {
        return Store.s.account == null ? Collections.emptyList() : new ArrayList<>(of(Store.s.black));
    }

    public boolean isNeedMessageNotify(String account) {
        return Store.s.account == null || !of(Store.s.silent).contains(account);
    }

    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        int code = check(account);
        if (code == OK) {
            if (notify) of(Store.s.silent).remove(account);
            else of(Store.s.silent).add(account);
        }
        return new InvocationFuture<Void>().done(code, null);
    }
}
