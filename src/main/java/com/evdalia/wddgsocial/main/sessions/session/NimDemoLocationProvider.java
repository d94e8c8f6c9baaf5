package com.evdalia.wddgsocial.main.sessions.session;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evdalia.wddgsocial.common.uikit.api.model.location.LocationProvider;
import com.evdalia.wddgsocial.common.utils.SpUtil;

/**
 * Places for location messages: the one the app last located (kept by BaseActivity and LocationHelper), shown in
 * the device's map app.
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        callback.onSuccess(SpUtil.getFloat("longitude", (float) SpUtil.DEF_LNG), SpUtil.getFloat("latitude", (float) SpUtil.DEF_LAT),
                SpUtil.getString("address", ""));
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address)));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
