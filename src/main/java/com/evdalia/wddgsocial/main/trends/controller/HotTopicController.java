/*
 * Controller for the hot-topic screen: both methods post a caller-built params string to the given
 * URL asynchronously through the shared NetworkHelper instance, and the reply arrives on the
 * callback passed in.
 */
package com.evdalia.wddgsocial.main.trends.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.trends.view.activity.HotTopicActivity;

public class HotTopicController {
    private HotTopicActivity mActivity;

    public HotTopicController(HotTopicActivity mActivity) {
        this.mActivity=mActivity;
    }

    public void getTopicListById(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }

    public void doMakeShield(String url, String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }
}
