// Stand-in for the NIM SDK's StatusBarNotificationConfig: how new-message notifications look (kept, not shown in-process).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
