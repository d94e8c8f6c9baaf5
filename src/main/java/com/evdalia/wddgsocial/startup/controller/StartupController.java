/*
 * Controller for the startup screen. It requests the server time as an asynchronous GET and opens
 * the main screen, passing on the launch intent.
 */
package com.evdalia.wddgsocial.startup.controller;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.startup.view.activity.StartupActivity;

public class StartupController {
    private StartupActivity mStartupActivity;

    public StartupController(StartupActivity startupActivity) {
        this.mStartupActivity = startupActivity;
    }

    /**
     * Callable only on API level 26 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showMainActivity(Intent intent) {
        MainActivity.start(mStartupActivity, intent);
        // Finishing after the start removes the startup screen from the back stack, so Back does
        // not return to it.
        mStartupActivity.finish();
    }

    public void getServerTimeStamp(String url, NetworkCallback callback) {
        NetworkHelper.getInstance().getAsync(url,callback);
    }
}
