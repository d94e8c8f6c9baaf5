// Stand-in for the NIM SDK's MixPushMessageHandler: the app's handler for notifications from third-party push channels (none exist in-process).
package com.netease.nimlib.sdk.mixpush;

public interface MixPushMessageHandler {
}
