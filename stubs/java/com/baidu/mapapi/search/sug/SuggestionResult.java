// Stand-in for the Baidu Map SDK's SuggestionResult: the places matching typed text.
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    /**
     * Baidu's SuggestionInfo also has uid and address; this one keeps only key, city, district and
     * pt, and parcels just those.
     */
    public static class SuggestionInfo implements Parcelable {
        public String key, city, district;
        public LatLng pt;

        SuggestionInfo() { }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(key);
            p.writeString(city);
            p.writeString(district);
            p.writeParcelable(pt, flags);
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            public SuggestionInfo createFromParcel(Parcel p) {
                SuggestionInfo s = new SuggestionInfo();
                s.key = p.readString();
                s.city = p.readString();
                s.district = p.readString();
                s.pt = p.readParcelable(LatLng.class.getClassLoader());
                return s;
            }

            public SuggestionInfo[] newArray(int n) { return new SuggestionInfo[n]; }
        };
    }

    final List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() { return suggestions; }
}
