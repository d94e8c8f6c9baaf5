// Stand-in for PLDroid ShortVideo's PLCameraSetting. Preview ratio and size level are plain ints here.
package com.qiniu.pili.droid.shortvideo;

import android.hardware.Camera;

public class PLCameraSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD }

    CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    int previewSizeRatio, previewSizeLevel;

    /** Whether the device has a camera facing that way (a third camera is never reported). */
    public static boolean hasCameraFacing(CAMERA_FACING_ID id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (id == CAMERA_FACING_ID.CAMERA_FACING_BACK && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
                    || id == CAMERA_FACING_ID.CAMERA_FACING_FRONT && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    public void setCameraId(CAMERA_FACING_ID id) { cameraId = id; }

    public void setCameraPreviewSizeRatio(int ratio) { previewSizeRatio = ratio; }

    public void setCameraPreviewSizeLevel(int level) { previewSizeLevel = level; }
}
