// Stand-in for Matisse's AlbumPreviewActivity: hands the selection it was given straight back.
package com.zhihu.matisse.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * With nothing to preview it finishes as a preview closed without changes does.
 */
public class AlbumPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("extra_result_bundle",
                getIntent().getBundleExtra("extra_default_bundle")));
        finish();
    }
}
