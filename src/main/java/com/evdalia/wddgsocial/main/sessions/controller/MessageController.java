/*
 * Thin wrapper whose two methods each post a caller-built JSON body to a caller-given URL through
 * the shared NetworkHelper, leaving all handling to the callback.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.business.session.fragment.MessageFragment;

public class MessageController {

    private MessageFragment messageFragment;

    public MessageController(MessageFragment messageFragment) {
    }

    public void sendLimit(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

    public void getUserInfoByImId(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

}
