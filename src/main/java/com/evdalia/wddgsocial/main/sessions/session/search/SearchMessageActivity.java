/*
 * Searches one chat session's stored messages for typed text and lists each match as
 * "sender：content". start packs the session id and type into the intent, and onCreate turns them
 * into an empty anchor message. onCreate also re-runs search after every edit of the input. Each
 * search bumps searchSeq, clears the list and asks the message service for messages older than the
 * anchor. A reply is shown only if no newer search began in the meantime, so late replies to
 * earlier keystrokes are dropped.
 */
package com.evdalia.wddgsocial.main.sessions.session.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

/**
 * Finds the messages of a session (its latest 100) whose text holds the words typed, latest first.
 */
public class SearchMessageActivity extends UI {

    /**
     * Intent keys shared by start and onCreate; the session type travels as a Serializable enum.
     */
    private static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";
    private static final String EXTRA_SESSION_TYPE = "EXTRA_SESSION_TYPE";

    private ArrayAdapter<String> adapter;
    private EditText input;
    /**
     * Counts the searches started; a reply whose captured number differs from it belongs to an
     * outdated keyword.
     */
    private int searchSeq;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, SearchMessageActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_message_activity);
        findView(R.id.iv_action_bar).setOnClickListener(v -> finish());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findView(R.id.lv_search_message)).setAdapter(adapter);
        // The empty message carries only the session id, the type and a time of 0, and it is the
        // starting point of every history query.
        IMMessage anchor = MessageBuilder.createEmptyMessage(getIntent().getStringExtra(EXTRA_SESSION_ID),
                (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE), 0);
        input = findView(R.id.et_search_message);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces counts as empty and just clears the list.
                search(anchor, s.toString().trim());
            }
        });
    }

    private void search(IMMessage anchor, String keyword) {
        // Taken before the empty check, so clearing the box also invalidates any query still in
        // flight.
        final int seq = ++searchSeq;
        adapter.clear();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Asks for up to 100 messages older than the anchor; the same anchor is reused for each
        // keyword.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        // The result code is not checked; a null list or a stale sequence number
                        // ends here with nothing shown.
                        if (messages == null || seq != searchSeq) {
                            return;
                        }
                        for (IMMessage message : messages) {
                            // Case-sensitive substring match on the text content; messages without
                            // content are skipped.
                            if (message.getContent() != null && message.getContent().contains(keyword)) {
                                // Example: keyword "hi" and content "hi there" from account a1 add
                                // a1's display name, a full-width colon, then "hi there".
                                adapter.add(UserInfoHelper.getUserDisplayName(message.getFromAccount()) + "：" + message.getContent());
                            }
                        }
                    }
                });
    }
}
