package com.evdalia.wddgsocial.video.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Shows how far joining the recorded sections has come; cancelling it stops the joining. */
public class CustomProgressDialog extends Dialog {
    private final TextView mText;

    public CustomProgressDialog(Context context) {
        super(context);
        mText = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        mText.setPadding(padding, padding, padding, padding);
        setContentView(mText);
        setProgress(0);
    }

    /** Percent, 0-100. */
    public void setProgress(int progress) {
        mText.setText("处理中 " + progress + "%");
    }
}
