// Stand-in for the NIM SDK's OppoPushMessageService: the service the OPPO push channel binds to; nothing binds in-process.
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OppoPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
