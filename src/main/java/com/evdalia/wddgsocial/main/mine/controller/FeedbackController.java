/*
 * Holds the FeedbackActivity given to its constructor. submitFeedback forwards url, JSON string
 * and callback unchanged to NetworkHelper's singleton postAsync, so any result reaches the caller
 * only through that callback.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.main.mine.view.activity.FeedbackActivity;

public class FeedbackController {

    private FeedbackActivity mFeedbackActivity;

    public FeedbackController(FeedbackActivity feedbackActivity) {
        mFeedbackActivity = feedbackActivity;
    }

    public void submitFeedback(String url, String jsonStr, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, jsonStr, callback);
    }
}
