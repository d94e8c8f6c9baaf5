// Stand-in for NIM UIKit's UserInfoHelper: display names from the NIM SDK's friend alias, user info or team name.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public final class UserInfoHelper {
    /** The friend alias, else the user's nickname, else the account itself. */
    public static String getUserDisplayName(String account) {
        Friend f = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (f != null && !TextUtils.isEmpty(f.getAlias())) return f.getAlias();
        NimUserInfo u = NIMClient.getService(UserService.class).getUserInfo(account);
        return u != null && !TextUtils.isEmpty(u.getName()) ? u.getName() : account;
    }

    /** The title of a session: the team's name for a team, the display name for a P2P partner. */
    public static String getUserTitleName(String id, SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            Team t = NIMClient.getService(TeamService.class).queryTeamBlock(id);
            return t != null && !TextUtils.isEmpty(t.getName()) ? t.getName() : id;
        }
        return getUserDisplayName(id);
    }
}
