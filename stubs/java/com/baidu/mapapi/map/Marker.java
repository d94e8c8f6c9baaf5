// Stand-in for the Baidu Map SDK's Marker: a marker on the map, carrying the caller's extra Bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

public final class Marker {
    final MarkerOptions options;
    private Bundle extraInfo;

    Marker(MarkerOptions options) { this.options = options; }

    public Bundle getExtraInfo() { return extraInfo; }

    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
}
