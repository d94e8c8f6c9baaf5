// Stand-in for the Baidu Map SDK's SuggestionSearch: finds known places by the typed text.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword is matched against the names and addresses of Place.ALL, the option's city first (or only, with
 * citylimit); the answer reaches the listener on the main thread.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) { listener = l; }

    public boolean requestSuggestion(SuggestionSearchOption o) {
        String key = o.keyword == null ? "" : o.keyword.trim();
        String city = o.city == null ? "" : o.city.replaceAll("市$", "");
        List<Place> same = new ArrayList<>(), other = new ArrayList<>();
        for (Place p : Place.ALL) {
            if (key.isEmpty() || !p.name.contains(key) && !p.address.contains(key)) continue;
            if (!city.isEmpty() && p.city.startsWith(city)) same.add(p);
            else if (!o.cityLimit || city.isEmpty()) other.add(p);
        }
        same.addAll(other);
        SuggestionResult r = new SuggestionResult();
        if (same.isEmpty()) r.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        for (Place p : same) {
            SuggestionResult.SuggestionInfo s = new SuggestionResult.SuggestionInfo();
            s.key = p.name;
            s.city = p.city;
            s.district = p.district;
            s.pt = p.pt;
            r.suggestions.add(s);
        }
        OnGetSuggestionResultListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onGetSuggestionResult(r));
        return true;
    }

    public void destroy() { listener = null; }
}
