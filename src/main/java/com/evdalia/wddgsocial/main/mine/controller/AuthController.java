/*
 * Wraps one network call for the auth screen, forwarding url, JSON string and callback unchanged
 * to the NetworkHelper singleton's postAsync and adding nothing itself.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.AuthActivity;

public class AuthController {

    private AuthActivity authActivity;

    public AuthController(AuthActivity authActivity) {
        this.authActivity = authActivity;
    }

    public void postAuthCodeToService(String url, String jsonStr, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonStr, callback);
    }
}
