/*
 * Restarts capture for the session's capturer: stops the preview, releases the camera, then starts
 * capture again with the capturer's stored width, height and frame rate.
 */
package com.netease.nrtc.video.capture.camera1;

import com.netease.nrtc.monitor.session.CaptureSession;

final class ReapplyTask implements Runnable {
    private final CaptureSession task;

    ReapplyTask(CaptureSession session) {
        task = session;
    }

    @Override
    public final void run() {
        Camera1Capturer.stopPreview(task.capturer);
        Camera1Capturer.releaseCamera(task.capturer);
        task.capturer.startCapture(task.capturer.captureWidth, task.capturer.captureHeight, task.capturer.captureFps);
    }
}
