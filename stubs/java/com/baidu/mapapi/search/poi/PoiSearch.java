// Stand-in for the Baidu Map SDK's PoiSearch (a listener is registered, but no search is ever started).
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) { }

    public void destroy() { }
}
