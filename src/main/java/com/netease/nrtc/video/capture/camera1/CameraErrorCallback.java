/*
 * Forwards Android camera error callbacks to the owning capturer, passing on only the error code
 * and dropping the Camera reference.
 */
package com.netease.nrtc.video.capture.camera1;

import android.hardware.Camera;

final class CameraErrorCallback implements Camera.ErrorCallback {
    private final Camera1Capturer capturer;

    CameraErrorCallback(Camera1Capturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public final void onError(int error, Camera camera) {
        capturer.onCameraError(error);
    }
}
