/*
 * Callback given the position of a tab when it is selected.
 */
package com.common.app.base.widget.bottomtab.interfaces;

public interface OnTabSelectedListener {

    void onSelected(int position);
}
