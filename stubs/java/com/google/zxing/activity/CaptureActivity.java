// Stand-in for the copied ZXing CaptureActivity (QR scanner screen): no camera here, so it closes as cancelled.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Callers get its result under request code 1028, with the scanned text in "qrcode_result".
 */
public class CaptureActivity extends Activity {
    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 1028);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
