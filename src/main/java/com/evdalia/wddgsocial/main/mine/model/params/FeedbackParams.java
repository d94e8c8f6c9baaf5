/*
 * Request body holding one feedback text.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 意见反馈参数类
 */

public class FeedbackParams {

    private String FeedbackContent;

    /**
     * Leaves FeedbackContent null; nothing here rejects null or empty text.
     */
    public FeedbackParams() {
    }

    public FeedbackParams(String feedbackContent) {
        FeedbackContent = feedbackContent;
    }


    public String getFeedbackContent() {
        return FeedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        FeedbackContent = feedbackContent;
    }
}
