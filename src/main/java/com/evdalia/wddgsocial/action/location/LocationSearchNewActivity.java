/*
 * Hosts a keyword search for places. It puts a locationFragment in the container and passes every
 * edit of the search box to that fragment as its new key. The fragment owns the result list. When
 * an entry is picked, the fragment stores the location in LocationHelper, sets RESULT_OK on this
 * activity and finishes it, so callers read the choice from LocationHelper rather than from a
 * result intent.
 */
package com.evdalia.wddgsocial.action.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

/**
 * @desc 选择地址、地点定位
 */

public class LocationSearchNewActivity extends BaseActivity {
    private ImageButton btDel;
    private EditText etSearch;
    private WdToolBar wdToolBar;
    /**
     * Created in onCreate before any listener is attached, so doSearch always has a fragment to
     * forward to.
     */
    private locationFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_new_search);
        setStatusWhite();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = new locationFragment();
        // commitAllowingStateLoss lets the replacement go through even if the activity state has
        // already been saved.
        ft.replace(R.id.container, fragment).commitAllowingStateLoss();

        etSearch = findViewById(R.id.edt_loc_search);
        btDel = findViewById(R.id.delete_btn);
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("搜索定位");

        setListener();
    }

    private void setListener() {
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button and runs a
                // search with an empty key.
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
                // The delete button is shown only while there is text, and every change, including
                // deletion to empty, triggers a new search.
                if (s.length() > 0) {
                    btDel.setVisibility(View.VISIBLE);
                } else {
                    btDel.setVisibility(View.GONE);
                }
                doSearch(s.toString());
            }
        });
    }

    private void doSearch(String s) {
        fragment.setKey(s, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
