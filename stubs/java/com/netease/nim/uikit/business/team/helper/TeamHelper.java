// Stand-in for NIM UIKit's TeamHelper: the contact-selector option for creating a team.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public final class TeamHelper {
    /** The given members come preselected; the creator takes one place of the capacity. */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "创建群聊";
        option.maxSelectNum = teamCapacity - 1;
        option.alreadySelectedAccounts = memberAccounts;
        return option;
    }
}
