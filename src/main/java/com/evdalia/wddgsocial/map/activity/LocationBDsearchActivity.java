/*
 * Runs a place search for a picker screen. The city comes from the launching intent, and each edit
 * of the search box sends one suggestion request to Baidu's SuggestionSearch. The listener set up
 * in initView receives the answers asynchronously, refills the shared sugList and redraws the
 * adapter. A tap on a row returns that row's SuggestionInfo as the result, so rows and sugList
 * indices must stay aligned. initListener uses mAdapter, btClear and suggestionSearch, so initView
 * must have created them first; onDestroy releases the search object.
 */
package com.evdalia.wddgsocial.map.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.map.adapter.LocationBDsearchListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索 (百度 suggestion search): each edit asks for the places matching the text near "city"; only places with a
 * point are listed, and the one tapped goes back to LocationMapActivity under "bean".
 */
public class LocationBDsearchActivity extends BaseActivity {

    /**
     * Sent with every request as a hint only: citylimit(false) lets suggestions come from outside
     * this city.
     */
    private String city;
    private EditText etSearch;
    private View btClear;
    // the adapter draws this list: change it in place
    private final List<SuggestionResult.SuggestionInfo> sugList = new ArrayList<>();
    private LocationBDsearchListAdapter mAdapter;
    private SuggestionSearch suggestionSearch;

    @Override
    public int getLayout() {
        return R.layout.activity_location_search;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        city = getIntent().getStringExtra("city");
        // A missing or empty extra falls back to a fixed city, so every request carries a city.
        if (TextUtils.isEmpty(city)) {
            city = "苏州市";
        }
    }

    @Override
    public void initView() {
        etSearch = findView(R.id.et_search);
        btClear = findView(R.id.bt_clear);
        RecyclerView recyclerView = findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocationBDsearchListAdapter(this, sugList);
        recyclerView.setAdapter(mAdapter);
        // Created here and released in onDestroy; requests sent after destroy are not expected.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionResult -> {
            // Each answer replaces the previous rows entirely, so a null answer or one with no
            // suggestions leaves the list empty.
            sugList.clear();
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                // 只保留带坐标的结果
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    if (info.pt != null) sugList.add(info);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initListener() {
        findView(R.id.bt_back).setOnClickListener(v -> onBackPressed());
        btClear.setOnClickListener(v -> etSearch.setText(""));
        mAdapter.setChildClickListener(position -> {
            // The tapped position is used directly as an index into sugList, the list handed to
            // the adapter in initView.
            setResult(RESULT_OK, new Intent().putExtra("bean", sugList.get(position)));
            finish();
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One request per edit. The answer arrives later through the listener registered
                // in initView, not here.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(s.toString()).citylimit(false));
                // The clear button is visible only while the box holds text.
                btClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SuggestionSearch created in initView.
        suggestionSearch.destroy();
    }
}
