/*
 * Shared string keys and constant values for passing user data, labels and share details between
 * screens, plus two integer codes for the recent-session and contacts share paths.
 */
package com.evdalia.wddgsocial.common.utils;

public interface IntentKeyUtil {

    String INTENT_FINISH_USER_DATA = "finishData";
    String INTENT_SHARE_ID = "shareId";
    String INTENT_SHARE_NAME = "shareName";
    String INTENT_SHARE_URL = "shareHeadUrl";
    String INTENT_SHARE_TYPE = "shareType";
    String INTENT_SHARE_TEAM_CARD = "11"; //分享面对面红名片
    String INTENT_SHARE_DY = "10"; //话题
    String INTENT_SHARE_PERSON_CARD = "12"; //分享个人名片

    String INTENT_USER_LABEL = "user_label";

    String INTENT_USER_LABEL_LIST = "user_label_data";

    int INTENT_RECENT_SESSION = 100; //分享面对面最近联系人
    int INTENT_CONTACTS = 101; //联系人分享
}
