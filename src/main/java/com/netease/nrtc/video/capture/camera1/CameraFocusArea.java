/*
 * Holds the state for an area focus on a Camera1 camera and the callback that runs when that focus
 * finishes. When focusing completes, the callback logs the result, cancels the focus, starts a
 * plain autofocus, and switches back to continuous video focus if the camera lists it. clamp
 * bounds values to -1000..1000, the coordinate range Camera1 focus areas use.
 */
package com.netease.nrtc.video.capture.camera1;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.video.capture.common.CameraController;

import java.util.List;

public final class CameraFocusArea {
    Camera camera;
    Context context;
    Rect focusRect;
    String tag = "AreaFocus";
    CameraController owner;
    /**
     * Created with the object, so one callback instance is reused; it reads tag and focusRect from
     * this object each time it fires.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public final void onAutoFocus(boolean success, Camera focusedCamera) {
            Trace.info(tag, "Camera AreaFocus success:" + success + " Rect: " + focusRect);
            try {
                // After an area focus, go back to continuous video focus when the camera supports it
                focusedCamera.cancelAutoFocus();
                focusedCamera.autoFocus(null);
                Camera.Parameters params = focusedCamera.getParameters();
                List<String> focusModes = params.getSupportedFocusModes();
                // The null check is needed because getSupportedFocusModes can return null; when
                // the mode is absent, the parameters are still written back.
                if (focusModes != null && focusModes.contains("continuous-video")) {
                    params.setFocusMode("continuous-video");
                    Trace.info(tag, "set focus mode continuous-video");
                }
                camera.setParameters(params);
            } catch (Exception e) {
                Trace.error(tag, "Camera AreaFocus reset FOCUS_MODE_CONTINUOUS_VIDEO failed:" + e.getMessage());
            }
        }
    };

    /**
     * Only the context is set here; camera, focusRect and owner start null, and the callback calls
     * setParameters on camera.
     */
    CameraFocusArea(Context context) {
        this.context = context;
    }

    // Clamps a value to the range -1000..1000.
    static int clamp(int value) {
        // For example 1250 returns 1000, -1300 returns -1000, and 400 is returned unchanged.
        if (value > 1000) {
            return 1000;
        } else if (value < -1000) {
            return -1000;
        } else {
            return value;
        }
    }
}
