package com.evdalia.baselib.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * The parameter digest that request signatures cover.
 */
public class StringUtil {

    /** "key=value" pairs in key order, joined by "&". */
    public static String getModelSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** The values in their order, joined by "&". */
    public static String getModelSign(Object[] params) {
        StringBuilder sb = new StringBuilder();
        for (Object p : params) {
            if (sb.length() > 0) sb.append('&');
            sb.append(p);
        }
        return sb.toString();
    }
}
