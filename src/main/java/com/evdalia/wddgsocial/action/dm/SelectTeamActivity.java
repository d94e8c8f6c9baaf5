package com.evdalia.wddgsocial.action.dm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 选择群聊: the searchable selector over the user's teams; the picked team ids come back under RESULT_DATA. */
public class SelectTeamActivity extends SearchContactActivity {

    public static class Option extends SearchContactActivity.Option {
        {
            type = ContactSelectType.TEAM;
        }
    }

    public static void start(Context context, Option option, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, SelectTeamActivity.class).putExtra("option", option), requestCode);
    }
}
