/*
 * Puts a clear icon in the right compound-drawable slot of an edit text. showClear recomputes the
 * icon from focus and text length. It runs after construction, on each text change and on each
 * focus change. onTouchEvent treats a touch released over the icon's area as a request to empty
 * the field. The left, top and bottom drawables are kept unchanged.
 */
package com.evdalia.wddgsocial.signin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.evdalia.wddgsocial.R;

/**
 * An input with a clear icon at its end, shown while it has focus and text; tapping the icon empties it.
 */
public class ClearEditTextView extends AppCompatEditText {
    private final Drawable mClear;

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, R.drawable.close_gery);
        // setCompoundDrawables draws only drawables that have bounds, so the icon gets its
        // intrinsic size here.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        showClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mClear != null) showClear(); // also called by the super constructor, before mClear is set
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP while the icon is showing. The hit zone is the icon's width
        // measured in from the right padding: width 600, padding 20 and icon 48 give x ≥ 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getIntrinsicWidth()) {
            // Emptying the text triggers onTextChanged, which hides the icon because the length
            // becomes 0.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showClear() {
        Drawable[] d = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so only the right slot changes.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
    }
}
