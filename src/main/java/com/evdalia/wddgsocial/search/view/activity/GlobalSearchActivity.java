/*
 * Searches the user's own contacts as they type. Each edit calls search, which clears the ids and
 * rows, then appends matching friends followed by matching teams from the NIM SDK services. It
 * records how many friend rows came first. The click listener uses that count to tell the two
 * kinds apart and opens a P2P or team session for the id at the same index. mIds and the adapter
 * must therefore be filled in the same order.
 */
package com.evdalia.wddgsocial.search.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索: as the text is typed, the friends whose display name or account holds it and the current account's
 * groups whose name holds it; a tap opens the chat with that friend or group.
 */
public class GlobalSearchActivity extends BaseActivity {

    private EditText mEtContent;
    private ListView mLvResult;
    private ArrayAdapter<String> mAdapter;
    /** the account or team id of each row: the friends' rows come first */
    private final List<String> mIds = new ArrayList<>();
    /**
     * Rows below this index are friends and the rest are teams; the count is recomputed on every
     * search.
     */
    private int mFriendCount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_global_search;
    }

    @Override
    public void initActivity() {
    }

    @Override
    public void initView() {
        mEtContent = (EditText) findViewById(R.id.et_global_search_content);
        mLvResult = (ListView) findViewById(R.id.lv_global_search_result);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mLvResult.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_action_bar).setOnClickListener(v -> finish());
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so spaces alone count as empty and clear the list.
                search(s.toString().trim());
            }
        });
        mLvResult.setOnItemClickListener((parent, view, position, id) -> {
            // Example: with 2 matching friends and 1 matching team, positions 0 and 1 open P2P
            // chats and position 2 opens the team chat.
            if (position < mFriendCount) {
                SessionHelper.startP2PSession(this, mIds.get(position));
            } else {
                SessionHelper.startTeamSession(this, mIds.get(position));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    private void search(String text) {
        // Both lists are cleared together so that row positions and ids never drift apart.
        mIds.clear();
        mAdapter.clear();
        // Empty text leaves both lists empty, so nothing is shown.
        if (text.isEmpty()) {
            return;
        }
        for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            String name = UserInfoHelper.getUserDisplayName(account);
            // The match is a case-sensitive substring test on the display name or on the account
            // id itself.
            if (name.contains(text) || account.contains(text)) {
                mIds.add(account);
                mAdapter.add(name);
            }
        }
        // Taken before any team is added, so it counts friend rows only.
        mFriendCount = mIds.size();
        for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
            // Teams without a name are skipped.
            if (team.getName() != null && team.getName().contains(text)) {
                mIds.add(team.getId());
                mAdapter.add(team.getName());
            }
        }
    }
}
