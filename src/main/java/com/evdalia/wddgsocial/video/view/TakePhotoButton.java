/*
 * Turns raw touches into click, long-click and release callbacks using two posted runnables, and
 * draws a record ring from the time start() was called. The long-press runnable, posted on each
 * down, decides how the following up is reported. mFull ends recording after MAX_DURATION_MS by
 * calling stop() before onFinish.
 */
package com.evdalia.wddgsocial.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The record button: a tap is a click; holding it is a long click, and letting go after that is
 * onLongClickUp. While recording (start() to stop()) a ring fills over the longest recording; when it
 * is full, recording is over (onFinish).
 */
public class TakePhotoButton extends View {
    /** The recorder's limit: VideoShootingFragment allows 10 s at normal speed. */
    private static final long MAX_DURATION_MS = 10_000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressTouchListener mListener;
    /**
     * mLongPressed is whether the long-press runnable ran during the current touch; mRecording is
     * true between start() and stop() and drives the ring.
     */
    private boolean mLongPressed, mRecording;
    private long mStart;
    private final Runnable mLongPress = () -> {
        mLongPressed = true;
        if (mListener != null) mListener.onLongClick(this);
    };
    private final Runnable mFull = () -> {
        // Stops first, so the ring is gone and mRecording is false; a release after this sends no
        // onLongClickUp.
        stop();
        if (mListener != null) mListener.onFinish();
    };

    public interface OnProgressTouchListener {
        void onClick(TakePhotoButton takePhotoButton);

        void onLongClick(TakePhotoButton takePhotoButton);

        void onLongClickUp(TakePhotoButton takePhotoButton);

        void onFinish();
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressTouchListener(OnProgressTouchListener listener) {
        mListener = listener;
    }

    public void start() {
        mRecording = true;
        mStart = SystemClock.uptimeMillis();
        postDelayed(mFull, MAX_DURATION_MS);
        invalidate();
    }

    public void stop() {
        mRecording = false;
        removeCallbacks(mFull);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressed = false;
                // If the finger lifts before the long-press timeout, this runnable is removed and
                // the touch counts as a click.
                postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPress);
                if (mListener == null) return true;
                if (mLongPressed) {
                    // Only while still recording, since after the ring fills, onFinish has already
                    // ended the recording.
                    if (mRecording) mListener.onLongClickUp(this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mListener.onClick(this);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For width and height 120: stroke is 10, ring radius 50 (drawn band 45-55) and filled
        // circle radius 40.
        float stroke = getWidth() / 12f, radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isActivated() ? Color.RED : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke, mPaint);
        if (!mRecording) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.GREEN);
        canvas.drawArc(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius,
                -90, Math.min(360f, 360f * (SystemClock.uptimeMillis() - mStart) / MAX_DURATION_MS), false, mPaint);
        // Asks for the next frame while recording; once stop() clears mRecording, the early return
        // ends the loop.
        postInvalidateOnAnimation();
    }
}
