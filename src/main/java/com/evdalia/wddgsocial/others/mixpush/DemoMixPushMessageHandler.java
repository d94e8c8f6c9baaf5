package com.evdalia.wddgsocial.others.mixpush;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * The app's handler for notifications that arrive through third-party push channels (Huawei,
 * OPPO, FCM); a tap on one starts the launcher screen, which reads the session from the intent.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {
}
