/*
 * An image view that loads an avatar through GlideUtil. It shows either a user's avatar from the
 * IM user service or a team's icon, each with its own default drawable.
 */
package com.evdalia.wddgsocial.common.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * An avatar: a user's or a group's picture, the default head while it has none.
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        // When the user service returns no info for the account, a null URL is passed along with
        // the default head drawable.
        GlideUtil.loadWebPicture(getContext(), user == null ? null : user.getAvatar(), R.drawable.user_pic_defaul, this);
    }

    public void loadTeamIconByTeam(Team team) {
        // A null team likewise passes a null URL, with the group drawable.
        GlideUtil.loadWebPicture(getContext(), team == null ? null : team.getIcon(), R.drawable.nim_avatar_group, this);
    }
}
