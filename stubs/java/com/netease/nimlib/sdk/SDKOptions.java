// Stand-in for the NIM SDK's SDKOptions: start-up options handed to NIMClient.init (none are read in-process).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
