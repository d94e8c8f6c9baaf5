// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the address at a point and the places around it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
    }

    String address;
    LatLng location;
    final AddressComponent detail = new AddressComponent();
    final List<PoiInfo> poiList = new ArrayList<>();

    public String getAddress() { return address; }

    public LatLng getLocation() { return location; }

    public AddressComponent getAddressDetail() { return detail; }

    public List<PoiInfo> getPoiList() { return poiList; }
}
