// Stand-in for the Baidu Map SDK's BaiduMap: keeps the map status, markers and location data.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * A status change is reported to the status listener afterwards on the main thread, as the SDK does once drawn.
 */
public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus status = new MapStatus(Place.ALL.get(0).pt, 12);
    private OnMapStatusChangeListener statusListener;
    private MyLocationData locationData;
    private boolean myLocationEnabled, notifying;

    public MapStatus getMapStatus() { return status; }

    public void setMapStatus(MapStatusUpdate u) {
        LatLng target = u.target != null ? u.target : status.target;
        float zoom = Float.isNaN(u.zoom) ? status.zoom : u.zoom;
        if (target.latitude == status.target.latitude && target.longitude == status.target.longitude
                && zoom == status.zoom) return;
        status = new MapStatus(target, zoom);
        if (notifying) return;
        notifying = true;
        handler.post(() -> {
            notifying = false;
            OnMapStatusChangeListener l = statusListener;
            if (l == null) return;
            l.onMapStatusChangeStart(status);
            l.onMapStatusChangeStart(status, 3);
            l.onMapStatusChange(status);
            l.onMapStatusChangeFinish(status);
        });
    }

    public void animateMapStatus(MapStatusUpdate u) { setMapStatus(u); }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }

    /** Nothing can tap a marker on the stand-in map, so the listener is never called. */
    public void setOnMarkerClickListener(OnMarkerClickListener l) { }

    public Marker addOverlay(OverlayOptions options) {
        Marker m = new Marker((MarkerOptions) options);
        markers.add(m);
        return m;
    }

    public void clear() { markers.clear(); }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setMyLocationData(MyLocationData data) { locationData = data; }
}
