package com.evdalia.wddgsocial.common.uikit.business.contact.core.query;

import android.content.Context;

import java.text.Collator;
import java.util.Locale;

/**
 * 拼音: orders names as a Chinese dictionary does, by their pinyin, through the platform's Chinese collator,
 * which init makes once for the app.
 */
public class PinYin {

    private static Collator collator;

    public static void init(Context context) {
        collator = Collator.getInstance(Locale.CHINA);
    }

    /** Whether init has run and the collator puts 阿 (a) before 张 (zhang). */
    public static boolean validate() {
        return collator != null && collator.compare("\u963f", "\u5f20") < 0;
    }

    public static int compare(String a, String b) {
        return collator.compare(a, b);
    }
}
