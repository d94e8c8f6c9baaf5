// Stand-in for the Baidu Map SDK's PoiInfo: a point of interest.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
}
