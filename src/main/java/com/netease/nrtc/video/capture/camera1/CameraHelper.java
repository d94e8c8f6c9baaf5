/*
 * Static helpers for Camera1: converting camera size lists and lists of int arrays into the
 * library's own value types, and checking whether a camera is front-facing from either a
 * CameraInfo or a camera index.
 */
package com.netease.nrtc.video.capture.camera1;

import android.hardware.Camera;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.VideoSize;
import com.netease.nrtc.video.capture.format.CaptureResolution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraHelper {

    /**
     * Builds a new list in the same order as the input; a null input list throws.
     */
    static List<VideoSize> toSizeList(List<Camera.Size> sizes) {
        ArrayList<VideoSize> result = new ArrayList<>();
        Iterator<Camera.Size> iterator = sizes.iterator();
        while (iterator.hasNext()) {
            Camera.Size size = iterator.next();
            result.add(new VideoSize(size.width, size.height));
        }
        return result;
    }

    static List<CaptureResolution> toResolutionList(List<int[]> ranges) {
        ArrayList<CaptureResolution> result = new ArrayList<>();
        Iterator<int[]> iterator = ranges.iterator();
        while (iterator.hasNext()) {
            int[] range = iterator.next();
            // Only the first two entries of each array are read; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            result.add(new CaptureResolution(range[0], range[1]));
        }
        return result;
    }

    static boolean isFrontFacing(Camera.CameraInfo info) {
        // Facing value 1 is Camera.CameraInfo.CAMERA_FACING_FRONT.
        return info.facing == 1;
    }

    public static boolean isFrontCameraIndex(int index) {
        boolean front = false;
        // An index outside 0..getNumberOfCameras()-1 returns false without querying the camera;
        // with two cameras, index 2 or -1 gives false.
        if ((index >= 0) && (index < Camera.getNumberOfCameras())) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(index, info);
                if (info.facing == 1) {
                    front = true;
                }
            } catch (Exception e) {
                front = false;
                Trace.error("Camera1Helper_J", "getCameraInfo failed on index " + index + " :" + e.getMessage());
            }
            return front;
        }
        return false;
    }
}
