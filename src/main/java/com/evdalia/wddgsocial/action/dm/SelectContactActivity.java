package com.evdalia.wddgsocial.action.dm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 选择联系人: the searchable selector over the friend list; the picked accounts come back under RESULT_DATA. */
public class SelectContactActivity extends SearchContactActivity {

    public static class Option extends SearchContactActivity.Option {
    }

    public static void start(Context context, Option option, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, SelectContactActivity.class).putExtra("option", option), requestCode);
    }
}
