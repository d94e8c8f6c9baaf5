/*
 * Controller for the support list screen: loadSupportListData posts the caller-built params string
 * to the given URL through the shared NetworkHelper, and the response is delivered asynchronously
 * to the supplied callback.
 */
package com.evdalia.wddgsocial.main.trends.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.trends.view.activity.SupportListActivity;

public class SupportListController {
    private SupportListActivity mSupportListActivity;
    public SupportListController(SupportListActivity mSupportListActivity) {
        this.mSupportListActivity=mSupportListActivity;
    }

    public void loadSupportListData(String url,String params, NetworkCallback networkCallback) {
        NetworkHelper.getInstance().postAsync(url,params,networkCallback);
    }
}
