/*
 * Shows a short, centred toast built from a custom layout, with the given message in one of its
 * text views. Each call inflates a fresh view and creates a new Toast held in a static field. The
 * click on the second text view and the toast display are both reported to the VdsAgent
 * instrumentation.
 */
package com.evdalia.wddgsocial.video.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;

/**
 * 自定义Toast
 */
public class ToastCustom extends Toast {

    private static Toast mToast;

    public ToastCustom(Context context) {
        super(context);
    }

    public static void showToast(Context context,String mstr){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView tv_show_location = (TextView) view.findViewById(R.id.tv_show_location);
        tv_show_location.setText(mstr);
        TextView tv_change_location = (TextView) view.findViewById(R.id.tv_change_location);
        // The click handler does nothing beyond reporting the click to VdsAgent.
        tv_change_location.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
            }
        });
        // The static field is overwritten on each call and keeps only the latest toast; earlier
        // toasts are not cancelled here.
        mToast = new Toast(context);
        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
        VdsAgent.showToast(mToast);
    }
}
