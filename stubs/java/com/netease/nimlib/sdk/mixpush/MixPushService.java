// Stand-in for the NIM SDK's MixPushService: recognises an FCM notification's launch intent and hands out its payload.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public class MixPushService {
    /** The extra an FCM notification intent carries its payload (a JSON string) in. */
    public static final String EXTRA_PAYLOAD = "nim_fcm_payload";

    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_PAYLOAD);
    }

    public String parseFCMPayload(Intent intent) {
        return intent.getStringExtra(EXTRA_PAYLOAD);
    }
}
