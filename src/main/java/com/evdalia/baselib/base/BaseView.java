/*
 * View contract for presenters: close the action bar and show a no-data view.
 */
package com.evdalia.baselib.base;

public interface BaseView {
    void closeActionBar();

    void showNoDataView();

}
