// Stand-in for the Baidu Map SDK's SuggestionSearchOption: the typed text and the city it is near.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city, keyword;
    boolean cityLimit;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }
}
