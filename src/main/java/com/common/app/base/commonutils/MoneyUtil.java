/*
 * Formats money amounts to two decimals and masks card numbers for display.
 */
package com.common.app.base.commonutils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class MoneyUtil {
    /***
     * 金额保留两位小数
     */
    public static String MoneyFomatWithTwoPoint(double str){
        // The pattern always gives two decimals and at least one integer digit, e.g. 3.456 becomes
        // 3.46 and 0.5 becomes 0.50.
        DecimalFormat df   = new DecimalFormat("##0.00");
        return df.format(str);
    }

    /**
     * 18位卡号只显示首尾各一位
     */
    public static String cardNumHide(String id) {
        String result = "";
        // Only input of exactly 18 characters is masked; null, empty or any other length yields an
        // empty string.
        if (!TextUtils.isEmpty(id) && id.length() == 18) {
            String front = id.substring(0, 1);
            String last = id.substring(id.length() - 1, id.length());
            // Sixteen asterisks replace the middle, so the output stays 18 characters long.
            String middle = "****************";
            result = front + middle + last;
        }
        return result;
    }

    /**
     * 银行卡尾号（后四位）
     */
    public static String getBankCardNumHide(String bankCardNum) {
        String lastNum = "";
        // Length must exceed four, so a four-digit input returns empty rather than itself.
        if (!TextUtils.isEmpty(bankCardNum) && bankCardNum.length() > 4) {
            int cardNumLength = bankCardNum.length();
            lastNum = bankCardNum.substring(cardNumLength - 4, cardNumLength);
        }
        return lastNum;
    }
}
