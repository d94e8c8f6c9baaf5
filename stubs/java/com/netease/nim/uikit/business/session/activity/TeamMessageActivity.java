// Stand-in for NIM UIKit's TeamMessageActivity: a team's chat, titled with the team's name, showing its MessageFragment.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class TeamMessageActivity extends UI {

    /**
     * Unlike the kit's start, this takes only the team id, so no session customization reaches the
     * fragment and it shows no custom action buttons.
     */
    public static void start(Context context, String tid) {
        context.startActivity(new Intent(context, TeamMessageActivity.class).putExtra("account", tid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tid = getIntent().getStringExtra("account");
        setTitle(UserInfoHelper.getUserTitleName(tid, SessionTypeEnum.Team));
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
