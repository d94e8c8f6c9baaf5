package com.evdalia.baselib.widget.dialog.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Material-style alert: the title on the left, text buttons at the end of the bar.
 */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        buttonBar.setGravity(Gravity.END);
    }

    @Override
    protected void addButton(TextView button) {
        buttonBar.addView(button);
    }
}
