/*
 * Checks strings against a mainland Chinese mobile number pattern.
 */
package com.evdalia.wddgsocial.common.utils;

/**
 * 字符工具
 */
public class StringUtil {

    private StringUtil() {

    }

    /**
     * 中国手机号码：11位，首位1，第二位 3~9
     */
    public interface RegexList {
        String PHONE_CN = "1[3456789][0-9]{9}"; // 中国
    }

    /**
     * 判断是否是中国大陆手机号是否合法
     * @param phone
     * @return
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so "13812345678" passes while "12345678901" fails
        // on its second digit; null throws NullPointerException.
        return phone.matches(RegexList.PHONE_CN);
    }
}
