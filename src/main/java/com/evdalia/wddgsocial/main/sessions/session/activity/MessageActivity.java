/*
 * Hosts one chat. onCreate reads the session id and type from the intent, wires the back and
 * settings buttons, and adds a MessageFragment built with the file action as its only extra
 * action. The title is set again on every onResume rather than once at creation. Results from the
 * group settings screen are handled here, and every other request code is passed on to the
 * fragment.
 */
package com.evdalia.wddgsocial.main.sessions.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.business.session.actions.BaseAction;
import com.evdalia.wddgsocial.common.uikit.business.session.fragment.MessageFragment;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.evdalia.wddgsocial.main.sessions.session.action.FileAction;
import com.evdalia.wddgsocial.main.sessions.view.activity.TeamManageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

/**
 * The chat with a friend or in a group (SessionHelper starts it): its title, the chat panel with the file action,
 * and a button to the chat's settings (MessageInfoActivity for a friend, TeamManageActivity for a group, whose
 * dismissal closes the chat).
 */
public class MessageActivity extends UI {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    /**
     * The only request code this activity handles itself; any other code is passed to the
     * fragment, so an action's request code must not be 1.
     */
    private static final int REQUEST_CODE_TEAM_INFO = 1;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private MessageFragment messageFragment;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // The type was stored as a Serializable enum, so it comes back through
        // getSerializableExtra and a cast.
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);

        findView(R.id.iv_action_bar).setOnClickListener(v -> finish());
        findView(R.id.iv_message_info).setOnClickListener(v -> {
            if (sessionType == SessionTypeEnum.Team) {
                startActivityForResult(new Intent(this, TeamManageActivity.class).putExtra(TeamManageActivity.INTENT_KEY_TEAM_ID, sessionId),
                        REQUEST_CODE_TEAM_INFO);
            } else {
                MessageInfoActivity.startActivity(this, sessionId);
            }
        });

        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new FileAction());
        messageFragment = MessageFragment.newInstance(sessionId, sessionType, actions);
        messageFragment.setContainerId(R.id.message_fragment_container);
        // The fragment kept is the one addFragment returns, and later results are passed to that
        // one.
        messageFragment = (MessageFragment) addFragment(messageFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findView(R.id.tv_action_bar_title)).setText(UserInfoHelper.getUserTitleName(sessionId, sessionType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TEAM_INFO) {
            // The chat closes only when the settings screen returned OK with the dismiss reason;
            // any other outcome keeps the chat open.
            if (resultCode == RESULT_OK && TeamManageActivity.RESULT_EXTRA_REASON_DISMISS.equals(data.getStringExtra(TeamManageActivity.RESULT_EXTRA_REASON))) {
                finish();
            }
        } else {
            // Every other request code goes to the fragment, whose actions may have started those
            // screens.
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
