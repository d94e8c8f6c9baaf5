package com.evdalia.wddgsocial.common.uikit.api.model.location;

import android.content.Context;

/** Where location messages get a place from and show it. */
public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
