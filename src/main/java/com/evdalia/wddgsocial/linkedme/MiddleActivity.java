/*
 * Receives a deep-link launch and reads the LinkedME link properties from the intent. When the
 * control parameters ask for a dynamic detail and carry an id, it opens MainDynamicDetailActivity
 * with that id. In every case it then finishes itself, so it acts only as a pass-through.
 */
package com.evdalia.wddgsocial.linkedme;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.microquation.linkedme.android.util.LinkProperties;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicDetailActivity;

import java.util.HashMap;

/**
 * 类名称：MiddleActivity <Br>
 * 类描述：深度链接中间Activity<Br>
 */
public class MiddleActivity extends AppCompatActivity {


    private final String DYNAMIC_DETAIL = "dynamicDetail";
    private final String DYNAMIC_ID = "DynamicId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing "lmLinkProperties" extra gives null, which skips all routing and goes
            // straight to finish.
            LinkProperties properties = getIntent().getParcelableExtra("lmLinkProperties");
            if (properties != null) {
                Log.i("LinkedME", "Channel " + properties.getChannel());
                Log.i("LinkedME", "control params " + properties.getControlParams());
                Log.i("LinkedME", "link(深度链接) " + properties.getLMLink());
                Log.i("LinkedME", "是否为新安装 " + properties.isLMNewUser());
                HashMap<String, String> controlMap = properties.getControlParams();
                String view = controlMap.get("View");
                // Routing needs both View equal to "dynamicDetail" and a non-null DynamicId; view
                // is null-checked first because equals is called on it.
                if (view != null && view.equals(DYNAMIC_DETAIL) && controlMap.get(DYNAMIC_ID) != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, MainDynamicDetailActivity.class);
                    // The id string is parsed as a long, so "1024" becomes 1024L; a non-numeric
                    // value throws NumberFormatException before startActivity is reached.
                    intent.putExtra("id", Long.parseLong(controlMap.get(DYNAMIC_ID)));
                    Log.i("LinkedME", "DynamicId " + Long.parseLong(controlMap.get(DYNAMIC_ID)));
                    intent.putExtra("onlyId", true);
                    startActivity(intent);
                }
            }
        }

        // Runs whether or not a target was started.
        finish();
    }
}
