/*
 * Backs the settings screen. It offers an update-check request through the NetworkHelper
 * singleton, launches of the feedback, about and web-page screens, and removal of a downloaded
 * file. The three web-page entries all funnel into one private helper that opens
 * WebClientActivity. So they differ only in the url and title the caller passes.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.AboutsActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.FeedbackActivity;
import com.evdalia.wddgsocial.main.mine.view.activity.MineSettingsActivity;
import com.evdalia.wddgsocial.others.WebClient.view.activity.WebClientActivity;

import java.io.File;

public class MineSettingsController {
    private MineSettingsActivity mMineSettingsActivity;

    public MineSettingsController(MineSettingsActivity mineSettingsActivity) {
        mMineSettingsActivity = mineSettingsActivity;
    }

    public void checkForUpdate(String url, String jsonStr, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonStr, callback);
    }

    public void enterFeedback(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    public void enterAbouts(Activity activity) {
        activity.startActivity(new Intent(activity, AboutsActivity.class));
    }

    public void enterAgreement(Activity activity, String url, String title) {
        enterWenClient(activity, url, title);
    }

    public void enterPrivacy(Activity activity, String url, String title) {
        enterWenClient(activity, url, title);
    }

    public void enterContentPublishStandard(Activity activity, String url, String title) {
        enterWenClient(activity, url, title);
    }

    /**
     * Puts title under "keyTitle" and url under "keyUrl", then starts WebClientActivity without
     * checking isFinishing.
     */
    private void enterWenClient(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("keyTitle", title);
        intent.putExtra("keyUrl", url);

        activity.startActivity(intent);
    }

    public File clearApk(String fileName) {
        // The file sits in the shared public Downloads directory under fileName. It is deleted if
        // present, and the same File is returned either way. The return value therefore does not
        // tell whether the file existed or whether deletion succeeded.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), fileName);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
