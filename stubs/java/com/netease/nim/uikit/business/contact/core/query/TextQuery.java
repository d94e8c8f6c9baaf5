// Stand-in for NIM UIKit's TextQuery: the search text, matched case-insensitively.
package com.netease.nim.uikit.business.contact.core.query;

import java.util.Locale;

public class TextQuery {
    public final String text;

    public TextQuery(String text) {
        this.text = text;
    }

    /** True when any of the given strings contains the query text. */
    public boolean hits(String... values) {
        String q = text.toLowerCase(Locale.ROOT);
        for (String v : values) if (v != null && v.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }
}
