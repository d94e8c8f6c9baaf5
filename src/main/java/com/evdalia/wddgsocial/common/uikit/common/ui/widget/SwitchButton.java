/*
 * A Switch that reports flips made by the user to an OnChangedListener, while setCheck and
 * setChecked report nothing. A tap reaches the listener through performClick. A drag that changes
 * the state without a click is caught in onTouchEvent.
 */
package com.evdalia.wddgsocial.common.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

/**
 * An on/off switch that tells its listener when the user flips it; setting it from code tells no one.
 */
public class SwitchButton extends Switch {

    public interface OnChangedListener {
        void OnChanged(View v, boolean checkState);
    }

    private OnChangedListener listener;

    private boolean clicked;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean check) {
        setChecked(check);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Marks that a click happened, so onTouchEvent, which clears the flag before each event,
        // does not report the same change a second time.
        clicked = true;
        boolean handled = super.performClick();
        if (listener != null) {
            listener.OnChanged(this, isChecked());
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean before = isChecked();
        clicked = false;
        boolean handled = super.onTouchEvent(ev);
        // Reports only a state change made during this touch event without a click, such as a
        // thumb drag.
        if (!clicked && isChecked() != before && listener != null) {
            listener.OnChanged(this, isChecked());
        }
        return handled;
    }
}
