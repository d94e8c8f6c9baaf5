/*
 * Starts the screens reachable from the main sessions fragment: contacts, add friends, the desktop
 * version and the QR scanner. Every method uses the Activity passed in as its context, not the
 * stored fragment.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.evdalia.wddgsocial.main.sessions.view.activity.AddFriendsActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.ContactsActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.PcVersionActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.ScanCodeActivity;
import com.evdalia.wddgsocial.main.sessions.view.fragment.MainSessionsFragment;

public class SessionsController {

    private MainSessionsFragment mMainSessionsFragment;

    public SessionsController(MainSessionsFragment mainSessionsFragment) {
        this.mMainSessionsFragment = mainSessionsFragment;
    }

    // 通讯录
    public void enterContacts(Activity activity) {
        // Each launch except the scan is guarded by isFinishing, so nothing starts from an
        // activity being torn down; here the Intent is built inside the guard rather than before
        // it.
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity, ContactsActivity.class);
            activity.startActivity(intent);
        }
    }

    // 扫描二维码
    public void enterScanPage(Activity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setBeepEnabled(true);
        // The scan result goes back to the passed activity through onActivityResult, so that
        // activity, not the fragment, receives it.
        integrator.setCaptureActivity(ScanCodeActivity.class);
        integrator.initiateScan();
    }

    // 添加朋友
    public void enterAddFriends(Activity activity) {
        Intent intent = new Intent(activity, AddFriendsActivity.class);
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    // 进入电脑版
    public void enterPcVersion(Activity activity) {
        Intent intent = new Intent(activity, PcVersionActivity.class);
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

}
