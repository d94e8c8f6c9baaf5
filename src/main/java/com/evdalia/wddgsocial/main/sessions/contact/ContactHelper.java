package com.evdalia.wddgsocial.main.sessions.contact;

import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;

/**
 * 通讯录列表定制: a tap on a contact opens the user's profile.
 */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactEventListener(UserProfileActivity::start);
    }
}
