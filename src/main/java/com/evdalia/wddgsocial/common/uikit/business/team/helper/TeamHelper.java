package com.evdalia.wddgsocial.common.uikit.business.team.helper;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.ContactIdFilter;
import com.evdalia.wddgsocial.common.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of the team modes and the contact-selector options for making and filling teams. Each menu lists its
 * modes in the order of the enum's getValue(), which is the index the menus start selected on, then "cancel".
 */
public class TeamHelper {

    private static final int[] VERIFY = {R.string.team_allow_anyone_join, R.string.team_need_authentication,
            R.string.team_not_allow_anyone_join};
    private static final int[] INVITE = {R.string.team_admin_invite, R.string.team_everyone_invite};
    private static final int[] UPDATE = {R.string.team_admin_update, R.string.team_everyone_update};
    private static final int[] BE_INVITED = {R.string.team_invitee_need_authen, R.string.team_invitee_not_need_authen};

    private static String text(int resId) {
        return NimUIKit.getContext().getString(resId);
    }

    private static List<String> menu(int[] texts) {
        List<String> names = new ArrayList<>();
        for (int t : texts) {
            names.add(text(t));
        }
        names.add(text(R.string.cancel));
        return names;
    }

    /** The mode whose text was picked, null for any other text. */
    private static <E> E mode(int[] texts, E[] modes, String picked) {
        for (int i = 0; i < texts.length; i++) {
            if (text(texts[i]).equals(picked)) {
                return modes[i];
            }
        }
        return null;
    }

    public static List<String> createAuthenMenuStrings() {
        return menu(VERIFY);
    }

    public static String getVerifyString(VerifyTypeEnum type) {
        return text(VERIFY[type.getValue()]);
    }

    public static VerifyTypeEnum getVerifyTypeEnum(String text) {
        return mode(VERIFY, VerifyTypeEnum.values(), text);
    }

    public static List<String> createInviteMenuStrings() {
        return menu(INVITE);
    }

    public static String getInviteModeString(TeamInviteModeEnum mode) {
        return text(INVITE[mode.getValue()]);
    }

    public static TeamInviteModeEnum getInviteModeEnum(String text) {
        return mode(INVITE, TeamInviteModeEnum.values(), text);
    }

    public static List<String> createTeamInfoUpdateMenuStrings() {
        return menu(UPDATE);
    }

    public static String getInfoUpdateModeString(TeamUpdateModeEnum mode) {
        return text(UPDATE[mode.getValue()]);
    }

    public static TeamUpdateModeEnum getUpdateModeEnum(String text) {
        return mode(UPDATE, TeamUpdateModeEnum.values(), text);
    }

    public static List<String> createTeamInviteeAuthenMenuStrings() {
        return menu(BE_INVITED);
    }

    public static String getBeInvitedModeString(TeamBeInviteModeEnum mode) {
        return text(BE_INVITED[mode.getValue()]);
    }

    public static TeamBeInviteModeEnum getBeInvitedModeEnum(String text) {
        return mode(BE_INVITED, TeamBeInviteModeEnum.values(), text);
    }

    /**
     * Picking members for a new team: memberAccounts (may be null) come preselected, and the creator takes one
     * place of the capacity.
     */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "\u9009\u62e9\u8054\u7cfb\u4eba";
        option.maxSelectNum = teamCapacity - 1;
        option.alreadySelectedAccounts = memberAccounts;
        return option;
    }

    /** Picking friends to invite: the accounts already in the team are left out. */
    public static ContactSelectActivity.Option getContactSelectOption(List<String> memberAccounts) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "\u9080\u8bf7\u6210\u5458";
        option.itemFilter = new ContactIdFilter(memberAccounts, true);
        return option;
    }
}
