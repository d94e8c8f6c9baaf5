/*
 * Holds a reference to the scan screen it was built for and defines no behaviour of its own.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import com.evdalia.wddgsocial.main.sessions.view.activity.ScanCodeActivity;

public class ScanCodeController {

    private ScanCodeActivity mScanCodeActivity;

    public ScanCodeController(ScanCodeActivity mScanCodeActivity) {
        this.mScanCodeActivity = mScanCodeActivity;
    }
}
