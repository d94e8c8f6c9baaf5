/*
 * Builds a picker of accounts from an Option carried in the intent and returns the checked ones to
 * the calling activity. onCreate gathers candidates from a team's member list or from friends not
 * on the blacklist. It then drops the current account and any account the itemFilter leaves out,
 * keeping accounts and names as parallel lists whose indices match ListView positions. In multi
 * mode taps are capped by maxSelectNum; in single mode a tap confirms at once. confirm reads the
 * checked positions back through the same indices and applies the empty and minimum rules before
 * setting the result.
 */
package com.evdalia.wddgsocial.common.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.contact.core.item.ContactIdFilter;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.ToastHelper;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人选择器: lists the friends (or the members of a team) and returns the picked accounts under RESULT_DATA
 * and their display names under "result_name". The current account is never listed.
 */
public class ContactSelectActivity extends UI {

    /**
     * Key of the serialized Option in the launching intent; startActivityForResult writes it and
     * onCreate reads it back.
     */
    private static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Result extra holding the picked account ids in list order; the matching display names go
     * under the literal key "result_name".
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER
    }

    /**
     * Travels whole inside the intent, so every field, itemFilter included, has to stay
     * serializable.
     */
    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY;
        /** the team whose members are listed, for TEAM_MEMBER */
        public String teamId;
        /**
         * Default title, passed to setTitle in onCreate unless the caller replaces it.
         */
        public String title = "\u8054\u7cfb\u4eba\u9009\u62e9\u5668";
        /** false: a tap picks one contact and returns at once */
        public boolean multi = true;
        /**
         * Checked only in confirm: fewer picks than this shows minSelectedTip and keeps the screen
         * open; the default zero sets no minimum.
         */
        public int minSelectNum;
        public String minSelectedTip;
        /**
         * Enforced per tap in multi mode by unchecking the row just checked once the count goes
         * over it; the default leaves the count unbounded.
         */
        public int maxSelectNum = Integer.MAX_VALUE;
        /** whether confirming with nothing picked returns an empty list */
        public boolean allowSelectEmpty;
        /** listed as picked when the screen opens */
        public ArrayList<String> alreadySelectedAccounts;
        /**
         * Applied after the current account is dropped; when null, every candidate stays.
         */
        public ContactIdFilter itemFilter;
    }

    private Option option;
    /**
     * accounts and names are parallel: index i of each is ListView position i, which the
     * preselection and confirm rely on.
     */
    private final ArrayList<String> accounts = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private ListView listView;

    /**
     * The context has to be an Activity because of the cast below; the result returns to that
     * activity's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads option, so the screen has to be opened with an Option under
        // EXTRA_DATA, as startActivityForResult does.
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        setTitle(option.title);
        List<String> all = new ArrayList<>();
        if (option.type == ContactSelectType.TEAM_MEMBER) {
            // Team members come from the UIKit team provider for option.teamId, with no blacklist
            // check.
            for (TeamMember member : NimUIKit.getTeamProvider().getTeamMemberList(option.teamId)) {
                all.add(member.getAccount());
            }
        } else {
            // Blacklisted friends are skipped here, before the filtering shared by both modes.
            FriendService friendService = NIMClient.getService(FriendService.class);
            for (String account : friendService.getFriendAccounts()) {
                if (!friendService.isInBlackList(account)) {
                    all.add(account);
                }
            }
        }
        for (String account : all) {
            // Keeps an account only if it is not the logged-in one and, when a filter is set,
            // filter returns false; with ids [a], exclude true drops a, while exclude false drops
            // everything except a.
            if (!account.equals(NimUIKit.getAccount()) && (option.itemFilter == null || !option.itemFilter.filter(account))) {
                accounts.add(account);
                // Names are resolved once here and are what the adapter shows.
                names.add(UserInfoHelper.getUserDisplayName(account));
            }
        }

        listView = new ListView(this);
        // Single mode still marks the tapped row as checked, which is what confirm reads when the
        // click listener calls it.
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, option.multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        // Preselected accounts that were not listed (the current one or filtered ones) are
        // ignored; indexOf maps each listed one to its row.
        if (option.alreadySelectedAccounts != null) {
            for (String account : option.alreadySelectedAccounts) {
                if (accounts.contains(account)) {
                    listView.setItemChecked(accounts.indexOf(account), true);
                }
            }
        }
        // ListView toggles the row's check state before calling this listener, so the checked
        // count already includes this tap.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!option.multi) {
                confirm();
            } else if (listView.getCheckedItemCount() > option.maxSelectNum) {
                listView.setItemChecked(position, false);
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the list take all the space left above the OK button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    /**
     * Walks every row in list order, so the picked accounts and names stay aligned with each
     * other.
     */
    private void confirm() {
        ArrayList<String> pickedAccounts = new ArrayList<>();
        ArrayList<String> pickedNames = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < accounts.size(); i++) {
            // get returns false for positions never touched, so rows never tapped and rows
            // unchecked again are both skipped.
            if (checked.get(i)) {
                pickedAccounts.add(accounts.get(i));
                pickedNames.add(names.get(i));
            }
        }
        // With nothing picked and empty not allowed, the tap is ignored without a message and the
        // screen stays open.
        if (pickedAccounts.isEmpty() && !option.allowSelectEmpty) {
            return;
        }
        // An empty pick gets here only when allowSelectEmpty is set, and a positive minSelectNum
        // still blocks it with the tip.
        if (pickedAccounts.size() < option.minSelectNum) {
            ToastHelper.showToast(this, option.minSelectedTip);
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, pickedAccounts)
                .putStringArrayListExtra("result_name", pickedNames));
        finish();
    }
}
