/*
 * Starts the screens reachable from the add-friends page and forwards a QR-based user lookup to
 * the network layer. Each navigation method uses the Activity passed in as its Intent context, not
 * the stored page. The lookup hands its body straight to the shared NetworkHelper with the
 * caller's callback.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.MyQrcodeActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.AddFriendsActivity;
import com.evdalia.wddgsocial.main.sessions.view.activity.ScanCodeActivity;
import com.evdalia.wddgsocial.search.view.activity.SearchActivity;

public class AddFriendsController {

    private AddFriendsActivity mAddFriendsActivity;

    public AddFriendsController(AddFriendsActivity addFriendsActivity) {
        this.mAddFriendsActivity = addFriendsActivity;
    }

    // 我的二维码
    public void enterMyQrcode(Activity activity) {
        Intent intent = new Intent(activity, MyQrcodeActivity.class);
        activity.startActivity(intent);
    }

    // 扫描二维码
    public void enterScanCode(Activity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setBeepEnabled(true);
        // ZXing's IntentIntegrator launches ScanCodeActivity for a result, so the decoded code
        // returns to the passed activity's onActivityResult.
        integrator.setCaptureActivity(ScanCodeActivity.class);
        integrator.initiateScan();
    }

    // 打开搜索页，entry 为搜索类型
    public void enterSearchPage(Activity activity, int entry) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The int entry travels as an Intent extra under SearchActivity.KEY_SEARCH_TYPE, and no
        // check is made on its value.
        intent.putExtra(SearchActivity.KEY_SEARCH_TYPE, entry);
        activity.startActivity(intent);
    }

    public void queryUserInfoByQr(String url, String imId, NetworkCallback mCallback) {
        NetworkHelper.getInstance().postAsync(url, imId, mCallback);
    }
}
