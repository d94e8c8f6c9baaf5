// Stand-in for the NIM SDK's QueryDirectionEnum: history before (QUERY_OLD) or after (QUERY_NEW) an anchor message.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
