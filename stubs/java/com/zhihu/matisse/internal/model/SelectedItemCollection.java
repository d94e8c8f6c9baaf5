// Stand-in for Matisse's SelectedItemCollection: the picked items and collection type, kept across recreation.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.os.Bundle;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public class SelectedItemCollection {
    private static final String STATE_SELECTION = "state_selection", STATE_COLLECTION_TYPE = "state_collection_type";
    private final ArrayList<Item> items = new ArrayList<>();
    private int collectionType;

    /**
     * The context is ignored here, while Matisse's collection keeps it for its selection checks.
     */
    public SelectedItemCollection(Context context) { }

    public void onCreate(Bundle saved) {
        if (saved != null) overwrite(saved.getParcelableArrayList(STATE_SELECTION), saved.getInt(STATE_COLLECTION_TYPE));
    }

    public void onSaveInstanceState(Bundle out) {
        out.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
        out.putInt(STATE_COLLECTION_TYPE, collectionType);
    }

    public Bundle getDataWithBundle() {
        Bundle b = new Bundle();
        onSaveInstanceState(b);
        return b;
    }

    public void overwrite(ArrayList<Item> selected, int type) {
        items.clear();
        if (selected != null) items.addAll(selected);
        collectionType = type;
    }
}
