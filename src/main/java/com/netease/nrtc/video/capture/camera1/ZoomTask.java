/*
 * Runnable that applies a zoom level to a capturer's camera, clamping it against the capturer's
 * maxZoomLevel and storing the clamped value on the capturer before writing the camera parameters.
 */
package com.netease.nrtc.video.capture.camera1;

import android.hardware.Camera;

import com.netease.nrtc.base.Trace;

final class ZoomTask implements Runnable {
    private final Camera1Capturer capturer;
    private final int zoomLevel;

    ZoomTask(Camera1Capturer capturer, int zoomLevel) {
        this.capturer = capturer;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public final void run() {
        Camera.Parameters parameters = Camera1Capturer.getCameraParameters(capturer.camera);
        // Nothing happens when either the camera or its parameters are null.
        if (capturer.camera != null && parameters != null) {
            try {
                if (parameters.isZoomSupported()) {
                    // Keep the requested zoom within 0..maxZoomLevel
                    capturer.zoomLevel = zoomLevel;
                    // For example, with maxZoomLevel 30 a request of 45 becomes 30, -5 becomes 0,
                    // and 12 stays 12.
                    if (capturer.zoomLevel > capturer.maxZoomLevel) {
                        capturer.zoomLevel = capturer.maxZoomLevel;
                    } else if (capturer.zoomLevel < 0) {
                        capturer.zoomLevel = 0;
                    }
                    parameters.setZoom(capturer.zoomLevel);
                    // capturer.zoomLevel is already updated here, so it keeps the clamped value
                    // even if setParameters fails.
                    try {
                        capturer.camera.setParameters(parameters);
                    } catch (Exception e) {
                        Trace.warn("Camera1Capturer", "setZoom failed: " + e);
                    }
                } else {
                    Trace.warn("Camera1Capturer", "setZoom failed: not supported");
                }
            } catch (Exception e) {
                // The outer catch covers failures outside setParameters, such as in
                // isZoomSupported, logging them and printing the stack trace.
                Trace.warn("Camera1Capturer", "setZoom failed: " + e);
                e.printStackTrace();
            }
        }
    }
}
