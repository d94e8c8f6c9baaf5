package com.evdalia.wddgsocial.video.view.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音波浪: bars following the waveform of the audio session playing, drawn about the middle line.
 */
public class LineBarVisualizer extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDensity = 50;
    private Visualizer mVisualizer;
    private byte[] mBytes;

    public LineBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /** How many bars are drawn across the view. */
    public void setDensity(float density) {
        mDensity = density;
    }

    /** Follows the player's audio session (MediaPlayer.getAudioSessionId()) until release(). */
    public void setPlayer(int audioSessionId) {
        release();
        mVisualizer = new Visualizer(audioSessionId);
        mVisualizer.setCaptureSize(256); // a power of two in the usual range (128-1024)
        mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                mBytes = waveform;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        mVisualizer.setEnabled(true);
    }

    public void release() {
        if (mVisualizer != null) {
            mVisualizer.release();
            mVisualizer = null;
        }
        mBytes = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBytes == null) return;
        int bars = (int) mDensity;
        float barWidth = getWidth() / (float) bars, middle = getHeight() / 2f;
        mPaint.setStrokeWidth(barWidth * 0.6f);
        for (int i = 0; i < bars; i++) {
            // A waveform byte is unsigned 8-bit audio: 128 is silence.
            float level = Math.abs((mBytes[i * mBytes.length / bars] & 0xFF) - 128) / 128f * middle;
            float x = (i + 0.5f) * barWidth;
            canvas.drawLine(x, middle - level, x, middle + level, mPaint);
        }
    }
}
