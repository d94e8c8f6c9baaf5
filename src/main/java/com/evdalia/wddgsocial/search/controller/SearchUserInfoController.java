package com.evdalia.wddgsocial.search.controller;

import com.evdalia.wddgsocial.search.view.activity.SearchUserInfoActivity;

/**
 * Holds the found user's screen it was created for; it has no behaviour of its own.
 */
public class SearchUserInfoController {

    private SearchUserInfoActivity mSearchUserInfoActivity;

    public SearchUserInfoController(SearchUserInfoActivity searchUserInfoActivity) {
        mSearchUserInfoActivity = searchUserInfoActivity;
    }
}
