/*
 * Builds the classic alert on BaseAlertDialog's titleView, contentView and buttonBar. The
 * constructor applies style 0, each setter returns this so calls can be chained, and addButton
 * gives every button an equal share of the bar's width.
 */
package com.evdalia.baselib.widget.dialog.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Classic alert: a centred title (style 1 puts it on the left) and buttons sharing the width.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
        // Style 0 centres the title by default; calling style(1) afterwards moves it to the start.
        style(0);
    }

    public NormalDialog style(int style) {
        // Only 1 is checked, so any other value, such as 2, centres the title just as 0 does.
        titleView.setGravity(style == 1 ? Gravity.START : Gravity.CENTER);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        titleView.setTextSize(sp);
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        contentView.setGravity(gravity);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        contentView.setTextSize(sp);
        return this;
    }

    @Override
    protected void addButton(TextView button) {
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the bar evenly: three buttons each take a third, however
        // long their text.
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
