/*
 * Sends a profile edit by posting the caller's JSON body to the caller's URL through
 * NetworkHelper; only the callback learns the outcome.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileEditItemActivity;

public class UpdateUserInfoController {

    private UserProfileEditItemActivity mEditItemActivity;

    public UpdateUserInfoController(UserProfileEditItemActivity mEditItemActivity) {
        this.mEditItemActivity = mEditItemActivity;
    }

    public void upDateUserInfo(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }
}
