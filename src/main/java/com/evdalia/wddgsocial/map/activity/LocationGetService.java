/*
 * Takes one location fix through the client shared app-wide in JinjinApp. onCreate registers this
 * service as a listener, and each start command starts the client. The callback stores the place
 * in LocationHelper only when JinjinApp.isRefreshLocation is set and the fix is GPS, network or
 * offline, then stops the service. onDestroy unregisters and stops the shared client.
 */
package com.evdalia.wddgsocial.map.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.map.iml.LocationHelper;
import com.evdalia.wddgsocial.map.model.MyLocationBean;

/**
 * Takes one location fix after start-up and makes it the user's location, unless the user
 * picked a place on the map (JinjinApp.isRefreshLocation is then false); then stops.
 */
public class LocationGetService extends Service implements BDLocationListener {
    private LocationService mLocationService;

    @Override
    public void onCreate() {
        super.onCreate();
        // The client belongs to the application, so this service only borrows it and must
        // unregister itself in onDestroy.
        mLocationService = JinjinApp.getInstance().locationService;
        mLocationService.registerListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationService.start();
        // If the process is killed, the service is not restarted by the system.
        return START_NOT_STICKY;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Any other location type is not stored, but the service still stops below, so no second
        // attempt follows.
        if (JinjinApp.getInstance().isRefreshLocation && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation)) {
            // The address string fills both text arguments of MyLocationBean.
            LocationHelper.getInstance(this).setmLocation(new MyLocationBean(location.getLongitude(), location.getLatitude(),
                    location.getAddrStr(), location.getAddrStr(), location.getCity()));
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        mLocationService.unregisterListener(this);
        mLocationService.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
