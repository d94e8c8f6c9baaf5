package com.evdalia.wddgsocial.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame shown where the preview was tapped to focus: white while focusing, green or red for the
 * outcome, then it goes away. Hidden, it keeps its size, which the screen reads to centre it.
 */
public class FocusIndicator extends View {
    private static final int RESULT_SHOWN_MS = 800;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mHide = () -> setVisibility(INVISIBLE);

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void focus() {
        show(Color.WHITE);
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(200);
    }

    public void focusSuccess() {
        show(Color.GREEN);
        postDelayed(mHide, RESULT_SHOWN_MS);
    }

    public void focusFail() {
        show(Color.RED);
        postDelayed(mHide, RESULT_SHOWN_MS);
    }

    public void focusCancel() {
        removeCallbacks(mHide);
        setVisibility(INVISIBLE);
    }

    private void show(int color) {
        removeCallbacks(mHide);
        mPaint.setColor(color);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
    }
}
