/*
 * A ClickableSpan whose click reports the span and the clicked view to VdsAgent and then logs an
 * empty message. A click does nothing else.
 */
package com.evdalia.wddgsocial.main.trends.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.video.utils.LogUtils;

public class MyClickSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        super.updateDrawState(ds);
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        // Runs before the log call, with this span and the view that was clicked.
        VdsAgent.onClick(this, widget);
        LogUtils.log("");
    }
}
