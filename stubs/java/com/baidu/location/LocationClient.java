// Stand-in for the Baidu Location SDK's LocationClient: reports a fixed, chosen place as the device location.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The place is the known place (Place.ALL) named by the system property "baidu.location" (default: the first). It
 * reaches the listeners on the main thread, once, or every scan span (>= 1000 ms) until stopped.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable fix = new Runnable() {
        public void run() {
            Place p = Place.named(System.getProperty("baidu.location"));
            BDLocation l = new BDLocation();
            l.latitude = p.pt.latitude;
            l.longitude = p.pt.longitude;
            l.radius = 30;
            if (option.needAddress) {
                l.addrStr = p.address;
                l.city = p.city;
            }
            if (option.needPoiList) {
                l.poiList = new ArrayList<>();
                for (Place q : Place.near(p.pt, 3000)) l.poiList.add(new Poi(q.name));
            }
            for (BDLocationListener b : new ArrayList<>(listeners)) b.onReceiveLocation(l);
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) { }

    public void registerLocationListener(BDLocationListener l) { listeners.add(l); }

    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void start() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() { handler.removeCallbacks(fix); }
}
