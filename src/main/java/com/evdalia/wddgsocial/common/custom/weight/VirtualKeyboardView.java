/*
 * Builds its views in code: a down-arrow image on top and a three-column GridView filled by a
 * SimpleAdapter from one map per key. The screen using it reads the maps through getValueList to
 * learn which key a grid position stands for. It sets its own listeners on the arrow and the grid.
 * The list is not copied, so changes to it alter what the grid shows once the adapter is notified.
 */
package com.evdalia.wddgsocial.common.custom.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数字键盘: a close bar over a 3-column grid of keys 1-9, ".", 0 and delete (positions 0-11); each key's
 * value is under "name" in getValueList(). The screen handles the key presses.
 */
public class VirtualKeyboardView extends LinearLayout {
    /**
     * The order sets the grid: with three columns, position 9 is ".", 10 is "0" and 11 is the
     * delete label, giving four rows.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除"};
    private final ArrayList<Map<String, String>> mValueList = new ArrayList<>();
    private final ImageView mLayoutBack;
    private final GridView mGridView;

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLayoutBack = new ImageView(context);
        mLayoutBack.setImageResource(android.R.drawable.arrow_down_float);
        addView(mLayoutBack, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each key becomes a map with the single entry "name", which the adapter binds to text1.
        for (String key : KEYS) {
            Map<String, String> value = new HashMap<>();
            value.put("name", key);
            mValueList.add(value);
        }
        mGridView = new GridView(context);
        mGridView.setNumColumns(3);
        mGridView.setAdapter(new SimpleAdapter(context, mValueList, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        addView(mGridView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the live list that backs the grid, not a copy.
     */
    public ArrayList<Map<String, String>> getValueList() {
        return mValueList;
    }

    public ImageView getLayoutBack() {
        return mLayoutBack;
    }

    public GridView getGridView() {
        return mGridView;
    }
}
