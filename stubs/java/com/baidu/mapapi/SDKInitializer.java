// Stand-in for the Baidu Map SDK's SDKInitializer: the stand-in map needs no set-up, and works in BD09LL only.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) { }

    public static void setCoordType(CoordType type) { }
}
