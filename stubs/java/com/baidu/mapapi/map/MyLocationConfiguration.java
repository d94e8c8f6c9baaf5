// Stand-in for the Baidu Map SDK's MyLocationConfiguration (only its LocationMode is used).
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode { NORMAL }
}
