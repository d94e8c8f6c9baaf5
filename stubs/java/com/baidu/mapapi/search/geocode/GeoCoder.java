// Stand-in for the Baidu Map SDK's GeoCoder: names a point after the nearest known place.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.Place;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Reverse geocoding takes the nearest place of Place.ALL within 20 km for the address and lists the places within
 * 3 km; the answer reaches the listener on the main thread.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) { listener = l; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) return false;
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.location = option.location;
        List<Place> near = Place.near(option.location, 20000);
        if (near.isEmpty()) {
            r.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Place p = near.get(0);
            r.address = p.address;
            r.detail.city = p.city;
            for (Place q : Place.near(option.location, 3000)) {
                PoiInfo info = new PoiInfo();
                info.name = q.name;
                r.poiList.add(info);
            }
        }
        OnGetGeoCoderResultListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onGetReverseGeoCodeResult(r));
        return true;
    }

    public void destroy() { listener = null; }
}
