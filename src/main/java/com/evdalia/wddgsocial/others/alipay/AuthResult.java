/*
 * Parses the map the Alipay SDK returns after authorization. resultStatus and memo are copied as
 * they are. The "result" string is split on '&' into key/value pairs kept in a map, which the
 * getters read by key.
 */
package com.evdalia.wddgsocial.others.alipay;

import java.util.HashMap;
import java.util.Map;

/**
 * What the Alipay SDK's AuthTask.authV2 answers: resultStatus ("9000" done), memo, and result, a query
 * string such as success=true&result_code=200&auth_code=… whose values may be quoted (removeBrackets
 * drops the quotes).
 */
public class AuthResult {
    private final String resultStatus;
    private final String memo;
    private final Map<String, String> result = new HashMap<>();

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String raw = rawResult.get("result");
        // Without a result string the map stays empty, and getResultCode and getAuthCode return
        // null.
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pieces without '=' are dropped. Only the first '=' splits a piece, so a value may
            // itself contain '='.
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            // With removeBrackets set, auth_code="abc" is stored as abc. A lone quote character
            // (length 1) is kept as it is.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key repeats, its last value wins.
            result.put(pair.substring(0, eq), value);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return result.get("result_code");
    }

    public String getAuthCode() {
        return result.get("auth_code");
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", memo=" + memo;
    }
}
