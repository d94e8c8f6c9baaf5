/*
 * Keeps its own Baidu client rather than a shared one. The client and its listener are created on
 * the first start command and reused by later ones, and each start command starts the client
 * again. The first callback ends the service whether or not it carried a usable fix, and onDestroy
 * stops the client. No app-wide flag is checked before the place is stored.
 */
package com.evdalia.wddgsocial.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.helper.LocationHelper;

/** Locates the device once (Baidu) and keeps the place as the user's location (LocationHelper), then stops. */
public class LocationGetService extends Service {

    private LocationClient client;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Built lazily so that repeated startService calls reuse one client and one listener
        // instead of registering a new listener each time.
        if (client == null) {
            client = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            // No coordinate type is set, so the SDK's default applies.
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation l) {
                    // A null result or any other location type is not stored, but stopSelf below
                    // still runs.
                    if (l != null && (l.getLocType() == BDLocation.TypeGpsLocation
                            || l.getLocType() == BDLocation.TypeNetWorkLocation
                            || l.getLocType() == BDLocation.TypeOffLineLocation)) {
                        LocationHelper.getInstance(getApplicationContext()).setmLocation(
                                new MyLocationBean(l.getLongitude(), l.getLatitude(), l.getAddrStr(), l.getAddrStr(), l.getCity()));
                    }
                    // Stopping the service leads to onDestroy, which stops the client.
                    stopSelf();
                }
            });
        }
        client.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before any start command.
        if (client != null) client.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
