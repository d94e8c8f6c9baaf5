package com.evdalia.wddgsocial.search.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.search.view.activity.SearchActivity;

/**
 * Forwards the user search to NetworkHelper.
 */
public class SearchController {
    private SearchActivity mSearchActivity;

    public SearchController(SearchActivity searchActivity) {
        mSearchActivity = searchActivity;
    }

    /** api/JJ_User/GetUserInfoByCondition with a BaseParams whose Data is UserInfoParams; answers a UserInfoBean. */
    public void loadUserInfo(String url, String params, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, params, callback);
    }
}
