/*
 * Runs a barcode scanner screen built on CaptureManager and DecoratedBarcodeView, and also shows
 * the user's own QR image loaded from the value stored under userQrcode. onCreate sets the layout,
 * wires a torch toggle button and starts decoding. Lifecycle calls, saved state, permission
 * results and key presses are each passed on to the capture manager or the barcode view. mTorch is
 * written by the torch listener and read by the lighter button.
 */
package com.evdalia.wddgsocial.main.sessions.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.sessions.controller.ScanCodeController;

/**
 * Function:扫描界面
 */
public class ScanCodeActivity extends AppCompatActivity {

    private CaptureManager mCaptureManager;
    private DecoratedBarcodeView mDbvScannerBarCode;
    /**
     * Starts false and changes only in the torch listener callbacks, so it reflects what the view
     * reports rather than button taps.
     */
    private boolean mTorch;//判断打开和关闭
    private ImageView mIvScannerLighter;
    private ScanCodeController mScanCodeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first because initializeContent calls setContentView, and the findViewById
        // calls below need that layout in place.
        mDbvScannerBarCode = initializeContent();
        mIvScannerLighter = (ImageView)findViewById(R.id.iv_scanner_lighter);
        ImageView iv_scanner_my_qrcode = (ImageView)findViewById( R.id.iv_scanner_my_qrcode );

        //加载二维码
        GlideUtil.loadWebPicture( this, SpUtil.getString( "userQrcode",""),iv_scanner_my_qrcode );
        //注册闪光监听
        mDbvScannerBarCode.setTorchListener(new DecoratedBarcodeView.TorchListener() {

            @Override
            public void onTorchOn() {
                mTorch = true;
            }

            @Override
            public void onTorchOff() {
                mTorch = false;
            }
        });

        mIvScannerLighter.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The light is switched from the last reported state, so a tap turns it off if it
                // is on and on if it is off.
                if(mTorch){
                    mDbvScannerBarCode.setTorchOff();
                }else{
                    mDbvScannerBarCode.setTorchOn();
                }
            }
        });
        // Created only after the view and listeners are set up; initializeFromIntent reads scan
        // options from the launching intent and any saved state before decode starts scanning.
        mCaptureManager = new CaptureManager(this, mDbvScannerBarCode);
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        mCaptureManager.decode();
        mScanCodeController = new ScanCodeController(this);

    }

    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_scan_code);
        return (DecoratedBarcodeView) findViewById(R.id.dbv_scanner_barcode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureManager.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureManager.onPause();
        // Turning the torch off here keeps the light from staying on while the screen is not in
        // the foreground.
        mDbvScannerBarCode.setTorchOff();//关闭灯
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Lets the capture manager store its state, which onCreate hands back through
        // initializeFromIntent.
        mCaptureManager.onSaveInstanceState(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mCaptureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; the default handling runs only when the view does
        // not consume it.
        return mDbvScannerBarCode.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
