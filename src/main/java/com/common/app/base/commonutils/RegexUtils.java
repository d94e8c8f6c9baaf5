package com.common.app.base.commonutils;

public class RegexUtils {

    /** A mainland China mobile number: 11 digits, "1" then 3 to 9 (as the live StringUtil.PHONE_CN). */
    public static boolean checkMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
