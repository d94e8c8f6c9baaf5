/*
 * Wraps one Baidu LocationClient, configured once in the constructor for BD09LL coordinates with
 * address lookup. Callers register listeners, then start and stop the client; fixes reach the
 * registered listeners.
 */
package com.evdalia.wddgsocial.map.activity;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's Baidu location client (JinjinApp.locationService): fixes in BD09LL with their address.
 */
public class LocationService {
    private final LocationClient mClient;

    public LocationService(Context context) {
        // Uses the application context, so the client does not hold on to an Activity.
        mClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        mClient.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    public void start() {
        mClient.start();
    }

    public void stop() {
        mClient.stop();
    }
}
