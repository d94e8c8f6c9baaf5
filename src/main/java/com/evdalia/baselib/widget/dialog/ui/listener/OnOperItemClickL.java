package com.evdalia.baselib.widget.dialog.ui.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on one item of an action sheet.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
