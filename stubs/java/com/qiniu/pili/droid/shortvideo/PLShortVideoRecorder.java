// Stand-in for PLDroid ShortVideo's PLShortVideoRecorder: a recorder without camera or encoder.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * It is ready at once, times the sections begun and ended (reporting them and the total length limit), has no
 * flash and cannot focus; joining the sections fails, as no media was recorded.
 */
public class PLShortVideoRecorder {
    /** Error given to onSaveVideoFailed: nothing was recorded. */
    private static final int ERROR_NO_MEDIA = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private PLRecordSetting recordSetting;
    private long sectionStart = -1;

    public void setRecordStateListener(PLRecordStateListener l) { stateListener = l; }

    public void setFocusListener(PLFocusListener l) { focusListener = l; }

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting video, PLAudioEncodeSetting audio, PLFaceBeautySetting beauty,
                        PLRecordSetting record) {
        recordSetting = record;
        handler.post(() -> { if (stateListener != null) stateListener.onReady(); });
    }

    /**
     * Does nothing here, as no camera preview or microphone is ever opened. In PLDroid ShortVideo,
     * resume starts them again.
     */
    public void resume() { }

    public void pause() { endSection(); }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        stateListener = null;
        focusListener = null;
    }

    /**
     * The new setting is ignored here. The PLDroid ShortVideo recorder applies it to the preview.
     */
    public void updateFaceBeautySetting(PLFaceBeautySetting setting) { }

    /**
     * Does nothing here, unlike PLDroid ShortVideo, where it switches the preview between the
     * front and back cameras.
     */
    public void switchCamera() { }

    public boolean isFlashSupport() { return false; }

    public boolean setFlashEnabled(boolean enabled) { return false; }

    public boolean manualFocus(int width, int height, int x, int y) {
        if (focusListener != null) focusListener.onManualFocusStart(false);
        return false;
    }

    private long total() {
        long t = 0;
        for (long s : sections) t += s;
        return t;
    }

    public boolean beginSection() {
        if (sectionStart >= 0 || recordSetting != null && total() >= recordSetting.maxDuration) return false;
        sectionStart = SystemClock.uptimeMillis();
        if (stateListener != null) stateListener.onRecordStarted();
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) return false;
        long d = SystemClock.uptimeMillis() - sectionStart;
        sectionStart = -1;
        sections.add(d);
        PLRecordStateListener l = stateListener;
        if (l == null) return true;
        l.onRecordStopped();
        l.onSectionIncreased(d, total(), sections.size());
        if (recordSetting != null && total() >= recordSetting.maxDuration) l.onRecordCompleted();
        return true;
    }

    public void deleteAllSections() {
        while (!sections.isEmpty()) {
            long d = sections.remove(sections.size() - 1);
            if (stateListener != null) stateListener.onSectionDecreased(d, total(), sections.size());
        }
    }

    public void concatSections(PLVideoSaveListener l) { l.onSaveVideoFailed(ERROR_NO_MEDIA); }

    public void cancelConcat() { }
}
