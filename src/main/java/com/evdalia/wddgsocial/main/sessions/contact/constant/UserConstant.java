/*
 * Distinct integer keys, one per user profile field from nickname through auth, numbered 1 to 8
 * with no gaps or repeats.
 */
package com.evdalia.wddgsocial.main.sessions.contact.constant;

public class UserConstant {
    public static final int KEY_NICKNAME = 1;
    public static final int KEY_GENDER = 2;
    public static final int KEY_BIRTH = 3;
    public static final int KEY_PHONE = 4;
    public static final int KEY_EMAIL =5;
    public static final int KEY_SIGNATURE = 6;
    public static final int KEY_ALIAS = 7;
    public static final int KEY_AUTH = 8;
}
