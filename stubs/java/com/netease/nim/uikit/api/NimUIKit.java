// Stand-in for NIM UIKit's NimUIKit entry point: login/logout, the contact selector, the team chat, custom message view
// holders and change observables fed by the NIM SDK.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.UIKitObservable;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NimUIKit {
    public static class TeamChangedObservable extends UIKitObservable<TeamMemberDataChangedObserver> {
        public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o, boolean register) {
            registerObserver(o, register);
        }
    }

    private static UIKitObservable<ContactChangedObserver> contactObservable;
    private static UIKitObservable<UserInfoObserver> userInfoObservable;
    private static TeamChangedObservable teamObservable;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> f = NIMClient.getService(AuthService.class).login(info);
        // This stub hands the caller's callback straight to the SDK future, so a successful login
        // records no account and builds no data caches, unlike NIM UIKit, whose login wraps the
        // callback to do both before passing the result on.
        f.setCallback(callback);
        return f;
    }

    public static void logout() {
        // Only the team cache is cleared in this stub; NIM UIKit's logout clears all of its data
        // caches and resets its login sync state.
        TeamDataCache.getInstance().clear();
    }

    /** The kit's caches read through to the SDK, so nothing is left to prepare. */
    public static boolean isInitComplete() {
        // Fixed at true in this stub, whereas NIM UIKit returns a flag that its own initialization
        // sets.
        return true;
    }

    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }

    public static void startTeamSession(Context context, String tid) {
        TeamMessageActivity.start(context, tid);
    }

    /** The chat shows messages with this kind of attachment through the holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> holder) {
        viewHolders.put(attach, holder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return viewHolders.get(attach);
    }

    public static synchronized UIKitObservable<ContactChangedObserver> getContactChangedObservable() {
        if (contactObservable == null) {
            final UIKitObservable<ContactChangedObserver> o = contactObservable = new UIKitObservable<>();
            NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(n -> {
                List<String> updated = new ArrayList<>();
                for (Friend f : n.getAddedOrUpdatedFriends()) updated.add(f.getAccount());
                for (ContactChangedObserver c : o.observers()) {
                    if (!updated.isEmpty()) c.onAddedOrUpdatedFriends(updated);
                    if (!n.getDeletedFriends().isEmpty()) c.onDeletedFriends(n.getDeletedFriends());
                }
            }, true);
            NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(n -> {
                for (ContactChangedObserver c : o.observers()) {
                    if (!n.getAddedAccounts().isEmpty()) c.onAddUserToBlackList(n.getAddedAccounts());
                    if (!n.getRemovedAccounts().isEmpty()) c.onRemoveUserFromBlackList(n.getRemovedAccounts());
                }
            }, true);
        }
        return contactObservable;
    }

    public static synchronized UIKitObservable<UserInfoObserver> getUserInfoObservable() {
        if (userInfoObservable == null) {
            final UIKitObservable<UserInfoObserver> o = userInfoObservable = new UIKitObservable<>();
            NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(users -> {
                List<String> accounts = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) accounts.add(users.get(i).getAccount());
                for (UserInfoObserver u : o.observers()) u.onUserInfoChanged(accounts);
            }, true);
        }
        return userInfoObservable;
    }

    public static synchronized TeamChangedObservable getTeamChangedObservable() {
        if (teamObservable == null) {
            final TeamChangedObservable o = teamObservable = new TeamChangedObservable();
            NIMClient.getService(TeamServiceObserver.class).observeMemberUpdate(m -> {
                for (TeamMemberDataChangedObserver t : o.observers()) t.onUpdateTeamMember(m);
            }, true);
            NIMClient.getService(TeamServiceObserver.class).observeMemberRemove(m -> {
                for (TeamMemberDataChangedObserver t : o.observers()) t.onRemoveTeamMember(m);
            }, true);
        }
        return teamObservable;
    }
}
