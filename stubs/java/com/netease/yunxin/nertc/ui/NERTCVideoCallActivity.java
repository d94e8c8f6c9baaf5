// Stand-in for the NERTC call kit's NERTCVideoCallActivity: video calls are not rebuilt, so it shows the callee and a hang-up button only.
package com.netease.yunxin.nertc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yunxin.nertc.model.UserModel;

public class NERTCVideoCallActivity extends Activity {
    public static void startCallOther(Context context, UserModel callOutUser) {
        Intent intent = new Intent(context, NERTCVideoCallActivity.class).putExtra("callOutUser", callOutUser);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserModel user = (UserModel) getIntent().getSerializableExtra("callOutUser");
        TextView name = new TextView(this);
        name.setText((user == null ? "" : user.nickname) + "\n视频通话不可用");
        name.setGravity(Gravity.CENTER);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(name);
        root.addView(hangUp);
        setContentView(root);
    }
}
