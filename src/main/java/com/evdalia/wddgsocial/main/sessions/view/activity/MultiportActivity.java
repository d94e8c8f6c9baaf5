/*
 * Lists the other clients logged in on this account and lets each one be logged out. startActivity
 * copies the list into an ArrayList so it can travel as a Serializable extra. onCreate inflates
 * one row per client, labeled by its platform group. Each row's button asks the auth service to
 * kick that client. A row is removed only after the service confirms, and the screen finishes when
 * the last row goes.
 */
package com.evdalia.wddgsocial.main.sessions.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The other clients logged in on this account (the sessions tab's multi-device bar), each with a button that logs
 * it out; the screen closes when none is left.
 */
public class MultiportActivity extends UI {

    private static final String EXTRA_CLIENTS = "EXTRA_CLIENTS";

    public static void startActivity(Context context, List<OnlineClient> clients) {
        Intent intent = new Intent(context, MultiportActivity.class);
        // Copied into an ArrayList so the extra can be put as a Serializable.
        intent.putExtra(EXTRA_CLIENTS, new ArrayList<>(clients));
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiport_activity);
        findView(R.id.iv_action_bar).setOnClickListener(v -> finish());
        LinearLayout layout = findView(R.id.ll_multiport_clients);
        // Unchecked cast of the list written by startActivity; the screen has to be opened through
        // that method, since the loop reads the list it packs.
        for (OnlineClient client : (List<OnlineClient>) getIntent().getSerializableExtra(EXTRA_CLIENTS)) {
            View row = getLayoutInflater().inflate(R.layout.multiport_client_item, layout, false);
            ((TextView) row.findViewById(R.id.tv_multiport_client)).setText(clientName(client.getClientType()));
            // Each lambda captures its own client and row, so a reply removes exactly the row
            // whose button was tapped.
            row.findViewById(R.id.btn_multiport_kick).setOnClickListener(v ->
                    NIMClient.getService(AuthService.class).kickOtherClient(client).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            layout.removeView(row);
                            // Closing once the layout is empty keeps a blank screen from staying
                            // open after the last other client is logged out.
                            if (layout.getChildCount() == 0) {
                                finish();
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            // The row stays on failure, so the user can tap again.
                            ToastUtil.shortShow("退出失败：" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtil.shortShow("退出失败");
                        }
                    }));
            layout.addView(row);
        }
    }

    /**
     * Windows and Mac map to the computer label, Web to the web label, and every other type,
     * unknown ones included, to the mobile label.
     */
    private String clientName(int type) {
        switch (type) {
            case ClientType.Windows:
            case ClientType.MAC:
                return getString(R.string.computer_version);
            case ClientType.Web:
                return getString(R.string.web_version);
            default:
                return getString(R.string.mobile_version);
        }
    }
}
