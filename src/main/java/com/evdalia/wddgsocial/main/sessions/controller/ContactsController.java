/*
 * Navigates from the contacts page to the add-friends, QR scan and desktop-version screens, and
 * forwards a QR-based user lookup to NetworkHelper. Each screen is started from the Activity
 * passed in. The add-friends and desktop-version launches are skipped while that activity is
 * finishing; the scan has no such guard.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.sessions.view.activity.AddFriendsActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.ContactsActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.PcVersionActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.ScanCodeActivity;

public class ContactsController {

    private ContactsActivity mContactsActivity;

    public ContactsController(ContactsActivity contactsActivity) {
        this.mContactsActivity = contactsActivity;
    }

    // 添加朋友
    public void enterAddFriends(Activity activity) {
        Intent intent = new Intent(activity, AddFriendsActivity.class);
        // Starting from an activity that is finishing is skipped, so a tap during teardown does
        // nothing.
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    // 扫描二维码
    public void enterScanPage(Activity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setBeepEnabled(true);
        integrator.setCaptureActivity(ScanCodeActivity.class);
        // The scan result returns to the passed activity's onActivityResult, not to this
        // controller.
        integrator.initiateScan();
    }

    // 根据二维码查询用户信息
    public void queryUserInfoByQr(String url, String imId, NetworkCallback mCallback) {
        // The imId string is posted as the request body exactly as given.
        NetworkHelper.getInstance().postAsync(url, imId, mCallback);
    }

    // 进入电脑版
    public void enterPcVersion(Activity activity) {
        Intent intent = new Intent(activity, PcVersionActivity.class);
        if (!activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

}
