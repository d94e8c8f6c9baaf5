/*
 * Lets the user type a place name, asks the Baidu suggestion search for matches near a city, and
 * returns the chosen match to the calling screen. onCreate runs initView, which reads the city,
 * builds the list and creates the SuggestionSearch, and then setListener, which hooks the text
 * box, so the search object exists before any text event can use it. Each edit sends a new
 * request. Answers arrive in mOnGetSuggestionResultListener, which refills sugList; the adapter
 * shares that list and redraws it. A tapped row is put in the result Intent and the activity
 * finishes, and onDestroy releases the search object.
 */
package com.evdalia.wddgsocial.action.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.wddgsocial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框布局  百度SDK
 */
public class LocationBDsearchActivity extends BaseActivity {
    private Context context;
    private RecyclerView recyclerView;
    private LocationBDsearchListAdapter mAdapter;
    private ImageView btBack;
    private EditText etSearch;    // 搜索框
    private ImageView btClear;     // 清除按钮


    /**
     * City name used to bias each suggestion request; it comes from the "city" extra, with a fixed
     * fallback.
     */
    String city ;
    /**
     * Handed to the adapter by reference, so the adapter always draws this same list. Change it in
     * place with clear/add, and never reassign it, or the adapter keeps showing the old list.
     */
    private List<SuggestionResult.SuggestionInfo> sugList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_bd_search);
        context = this;
        setStatusWhite();
        initView();
        setListener();
    }

    private void initView() {
        city = getIntent().getStringExtra("city");
        // A missing or empty "city" extra both fall back to the default city, so a request never
        // goes out without a city.
        if(TextUtils.isEmpty(city)){
            city = "苏州市";
        }

        btBack = (ImageView) findViewById(R.id.bt_back);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        etSearch = (EditText) findViewById(R.id.et_search);
        btClear = (ImageView) findViewById(R.id.bt_clear);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new LocationBDsearchListAdapter(context, sugList);
        recyclerView.setAdapter(mAdapter);

        // Created here instead of in setListener so the text watcher never reaches an uncreated
        // search object.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(mOnGetSuggestionResultListener);

    }

    private void setListener() {

        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mAdapter.setChildClickListener(new LocationBDsearchListAdapter.OnChildClickListener() {
            @Override
            public void onItemInfoClick(int position) {
                Intent intent = new Intent();
                // position indexes sugList, the list the adapter drew the row from. The caller
                // reads the chosen SuggestionInfo from the "bean" extra on RESULT_OK.
                intent.putExtra("bean",(Parcelable) sugList.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }

        });

        // setOnClickListener replaces the listener set above, so this one handles clear taps.
        // Clearing the text also triggers afterTextChanged, which hides the button and sends an
        // empty-keyword request.
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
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
               //开始搜索
               option = new SuggestionSearchOption();
               option.city(city);
               option.keyword(etSearch.getText().toString());
               // citylimit(false) lets matches come from outside city; the city only guides the
               // ranking.
               option.citylimit(false);
               suggestionSearch.requestSuggestion(option);

               // The clear button shows only while there is text; for example, deleting the last
               // character hides it.
               if(s.length()>0){
                   btClear.setVisibility(View.VISIBLE);
               }else {
                   btClear.setVisibility(View.GONE);
               }

           }
       });
    }



    private SuggestionSearch suggestionSearch;
    private SuggestionSearchOption option;
    OnGetSuggestionResultListener mOnGetSuggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // The list is cleared before the null checks, so a null or empty answer leaves an
            // empty list instead of stale rows.
            sugList.clear();
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                // 只保留带坐标的结果
                for(SuggestionResult.SuggestionInfo bean :suggestionResult.getAllSuggestions()){
                    // Entries with no coordinate (pt) are dropped, so every row a user can pick
                    // carries a location.
                    if(bean.pt != null){
                        sugList.add(bean);
                    }
                }

            }

            mAdapter.notifyDataSetChanged();

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SuggestionSearch created in initView.
        suggestionSearch.destroy();
    }



}
