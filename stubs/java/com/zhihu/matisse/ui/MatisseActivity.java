// Stand-in for Matisse's MatisseActivity (the album screen): the album here is empty, so it closes as cancelled.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Its result carries the picked pictures' Uris under EXTRA_RESULT_SELECTION.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
