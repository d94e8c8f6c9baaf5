package com.evdalia.wddgsocial.video.utils;

import com.evdalia.wddgsocial.common.utils.ActivityController;

/**
 * Leaving the app, over the screens that ActivityController keeps.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    /** Closes every screen of the app. */
    public void exitApp() {
        ActivityController.removeAll();
    }
}
