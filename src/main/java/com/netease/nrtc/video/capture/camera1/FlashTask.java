/*
 * Runnable that turns a capturer's camera torch on or off by reading the current camera
 * parameters, setting the flash mode and writing the parameters back.
 */
package com.netease.nrtc.video.capture.camera1;

import android.hardware.Camera;

import com.netease.nrtc.base.Trace;

import java.util.List;

final class FlashTask implements Runnable {
    private final Camera1Capturer capturer;
    private final boolean flashOn;

    FlashTask(Camera1Capturer capturer, boolean flashOn) {
        this.capturer = capturer;
        this.flashOn = flashOn;
    }

    @Override
    public final void run() {
        Camera.Parameters parameters = Camera1Capturer.getCameraParameters(capturer.camera);
        // Nothing happens when either the camera or its parameters are null.
        if (capturer.camera != null && parameters != null) {
            List<String> flashModes = parameters.getSupportedFlashModes();
            // Only torch is used: flashOn true selects torch and false selects off; a camera
            // without torch only logs a warning.
            if (flashModes != null && flashModes.contains("torch")) {
                parameters.setFlashMode(flashOn ? "torch" : "off");
                try {
                    capturer.camera.setParameters(parameters);
                } catch (Exception e) {
                    Trace.warn("Camera1Capturer", "setFlash failed " + e);
                }
            } else {
                Trace.warn("Camera1Capturer", "setFlash failed: not supported torchflash");
            }
        }
    }
}
